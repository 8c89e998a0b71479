/*
 * Forwards Service lifecycle callbacks to sub-handlers, as SdkHandleService does, but to one
 * UpdateHandler, and it does not end the process in onDestroy. onBind returns the binder of the
 * last handler in the list. onUnbind and onStartCommand keep fixed results.
 */
package com.welvaren.sdk.base;

import android.app.Service;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.IBinder;

import com.welvaren.sdk.Logger;
import com.welvaren.sdk.WelvarenSDK;
import com.welvaren.sdk.base.activity.BaseServiceHandler;
import com.welvaren.sdk.base.update.UpdateHandler;

import java.util.ArrayList;

public class SdkHandleServiceV2 extends BaseServiceHandler {

    private final static String TAG = SdkHandleServiceV2.class.getSimpleName();

    private UpdateHandler updateHandler = null;

    /**
     * Raw list. Every callback casts its entries to BaseServiceHandler.
     */
    private ArrayList handlers = new ArrayList();

    public SdkHandleServiceV2(Service service) {
        super(service);
        Logger.log(TAG, WelvarenSDK.SDK_VERSION + ", SdkHandleService()");

        handlers.add(new UpdateHandler(service));
    }

    @Override
    public IBinder onBind(Intent intent) {
        IBinder result = null;
        Logger.log(TAG, WelvarenSDK.SDK_VERSION + ", onBind, " + intent);
        // With one handler this returns UpdateHandler's binder. With several, each result
        // overwrites the previous one, so only the last handler's binder counts. An empty list
        // returns null.
        for (Object handler : handlers) {
            result = ((BaseServiceHandler) handler).onBind(intent);
        }
        return result;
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
        // Logs before forwarding, and leaves the process running after the handlers finish.
        Logger.log(TAG, WelvarenSDK.SDK_VERSION + ", onDestroy");
        for (Object handler : handlers) {
            ((BaseServiceHandler) handler).onDestroy();
        }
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
        // START_STICKY_COMPATIBILITY, whatever the handlers return.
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
