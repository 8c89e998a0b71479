/*
 * Receives an Android Service's lifecycle callbacks and forwards each one to a list of
 * sub-handlers; here that list holds one UserActionService. The return values are fixed, whatever
 * the handlers return: onBind gives null, onUnbind gives false and onStartCommand gives
 * START_STICKY_COMPATIBILITY. onDestroy ends the whole process once the handlers have run.
 */
package com.welvaren.sdk.base;

import android.app.Service;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.IBinder;
import android.os.Process;

import com.welvaren.sdk.Logger;
import com.welvaren.sdk.WelvarenSDK;
import com.welvaren.sdk.base.activity.BaseServiceHandler;
import com.welvaren.sdk.base.useraction.UserActionService;

import java.util.ArrayList;

public class SdkHandleService extends BaseServiceHandler {

    private final static String TAG = SdkHandleService.class.getSimpleName();

    /**
     * Raw list. Every callback casts its entries to BaseServiceHandler.
     */
    private ArrayList handlers = new ArrayList();

    public SdkHandleService(Service service) {
        super(service);

        Logger.log(TAG, WelvarenSDK.SDK_VERSION + ", SdkHandleService()");

        handlers.add(new UserActionService(service));
    }

    @Override
    public IBinder onBind(Intent intent) {
        Logger.log(TAG, WelvarenSDK.SDK_VERSION + ", onBind, " + intent);
        // The handlers' binders are discarded and null is returned, so binding hands clients no
        // IBinder.
        for (Object handler : handlers) {
            ((BaseServiceHandler) handler).onBind(intent);
        }
        return null;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        for (Object handler : handlers) {
            ((BaseServiceHandler) handler).onConfigurationChanged(newConfig);
        }
    }

    @Override
    public void onCreate() {
        Logger.log(TAG, WelvarenSDK.SDK_VERSION + ", onCreate");
        for (Object handler : handlers) {
            ((BaseServiceHandler) handler).onCreate();
        }
    }

    @Override
    public void onDestroy() {
        // Handlers run and the log is written before the kill below, because nothing in this
        // process runs afterwards. The kill also ends every other component living in the same
        // process.
        for (Object handler : handlers) {
            ((BaseServiceHandler) handler).onDestroy();
        }
        Logger.log(TAG, WelvarenSDK.SDK_VERSION + ", onDestroy");

        // Termina el proceso completo tras destruir el servicio.
        Process.killProcess(Process.myPid());
    }

    @Override
    public void onRebind(Intent intent) {
        for (Object handler : handlers) {
            ((BaseServiceHandler) handler).onRebind(intent);
        }
    }

    @Override
    public void onStart(Intent intent, int start_id) {
        for (Object handler : handlers) {
            ((BaseServiceHandler) handler).onStart(intent, start_id);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.log(TAG, WelvarenSDK.SDK_VERSION + ", onStartCommand, intent = " + intent);
        for (Object handler : handlers) {
            ((BaseServiceHandler) handler).onStartCommand(intent, flags, startId);
        }
        // START_STICKY_COMPATIBILITY: restart after the system kills the service is not
        // guaranteed to redeliver the intent.
        return Service.START_STICKY_COMPATIBILITY;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        for (Object handler : handlers) {
            ((BaseServiceHandler) handler).onUnbind(intent);
        }
        // Returning false means later binds do not trigger onRebind, whatever the handlers return.
        return false;
    }

    /**
     * Stops the wrapped Service; once nothing is bound, the system destroys it.
     */
    public void stopSelf() {
        Logger.log(TAG, WelvarenSDK.SDK_VERSION + ", stop self");
        getService().stopSelf();
    }

}
