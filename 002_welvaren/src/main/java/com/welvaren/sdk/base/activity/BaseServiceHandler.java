/*
 * Base for handlers that a service forwards its lifecycle callbacks to, plus static helpers that
 * build, start and stop explicit service intents. Each intent names the service by package and
 * class, and carries the caller's package name, the SDK version and an optional action. The
 * default callbacks do nothing, return no binder, and ask for START_STICKY_COMPATIBILITY on start
 * commands.
 */
package com.welvaren.sdk.base.activity;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.IBinder;

import com.welvaren.sdk.WelvarenSDK;

public abstract class BaseServiceHandler {

	private static final String tag = BaseServiceHandler.class
			.getSimpleName();

	private Service service = null;

	private String extraData = "";

	public BaseServiceHandler(Service service) {
		this.service = service;
	}

	public static Intent newServiceIntent(Context context, String action,
			String serviceClassName) {
		return newServiceIntent(context, context.getPackageName(), action,
				serviceClassName);
	}

	public static Intent newServiceIntent(Context context,
			String servicePackageName, String action, String serviceClassName) {
		Intent intent = new Intent();
		intent.setClassName(servicePackageName, serviceClassName);
		intent.putExtra("_ssjj_from_", "base");
		intent.putExtra("_ssjj_from_package_",
				context.getPackageName());
		intent.putExtra("_ssjj_version_",
				WelvarenSDK.SDK_VERSION);
		// A null or blank action is left out rather than stored as an empty extra. For example, "
		// " trims to length 0 and is skipped.
		if (action != null && action.trim().length() > 0) {
			intent.putExtra("_ssjj_action_", action);
		}
		return intent;
	}

	public static void startServiceIntent(Context context, String action,
			String serviceClassName) {
		Intent intent = newServiceIntent(context, action, serviceClassName);
		context.startService(intent);
	}
	
	public static void stopServiceIntent(Context context, String serviceClassName) {
	    // The "stop" action extra is attached, but stopService picks the service by the intent's
	    // component, not by its extras.
	    Intent intent = newServiceIntent(context, "stop", serviceClassName);
	    context.stopService(intent);
	}

	protected Service getService() {
		return this.service;
	}

	public IBinder onBind(Intent intent) {
		return null;
	}

	public boolean onUnbind(Intent intent) {
		return false;
	}

	public void onRebind(Intent intent) {
	}

	public void onConfigurationChanged(Configuration newConfig) {
	}

	public void onCreate() {
	}

	public void onDestroy() {
	}

	public void onStart(Intent intent, int startId) {
	}
	public int onStartCommand(Intent intent, int flags, int startId){return Service.START_STICKY_COMPATIBILITY;}
	
}
