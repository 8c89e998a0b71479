/*
 * Forwards every lifecycle and binding call to a handler chosen by createHandler, so a subclass
 * changes the behaviour by overriding that one method.
 */
package com.welvaren.sdk;

import android.app.Service;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.IBinder;

import com.welvaren.sdk.base.SdkHandleService;
import com.welvaren.sdk.base.activity.BaseServiceHandler;

/**
 * 承载 SdkHandleService 的服务，生命周期全部转给它
 */
public class SdkService extends Service {

	/**
	 * createHandler runs from this field initializer during construction, so an override must not
	 * rely on its own class's instance fields.
	 */
	private final BaseServiceHandler handler = createHandler();

	protected BaseServiceHandler createHandler() {
		return new SdkHandleService(this);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return handler.onBind(intent);
	}

	@Override
	public boolean onUnbind(Intent intent) {
		return handler.onUnbind(intent);
	}

	@Override
	public void onRebind(Intent intent) {
		handler.onRebind(intent);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		handler.onConfigurationChanged(newConfig);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		handler.onCreate();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		handler.onDestroy();
	}

	@Override
	public void onStart(Intent intent, int startId) {
		handler.onStart(intent, startId);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// super is not called, so the handler's return value alone decides how the platform
		// restarts the service.
		return handler.onStartCommand(intent, flags, startId);
	}
}
