/*
 * Base for per-screen handlers that the shared SDK activity forwards its lifecycle callbacks to.
 * Every callback does nothing by default, and subclasses override only the ones they need. The
 * static helpers build or fill intents aimed at the SDK activity class, which is named by a
 * string. They tag each intent with a source marker and the caller's action string, such as
 * openFileChooser or openOauth in the subclasses.
 */
package com.welvaren.sdk.base.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

/**
 * Activity中用于和Activity生命周期关联的处理
 * 
 * 基本上Activity中的每一个生命周期函数都可以重写。
 * 
 * @see Activity
 * 
 *
 */
public abstract class BaseActivityDelegate {
	
	private static final String logTag = BaseActivityDelegate.class.getSimpleName();
	
	private Activity activity = null;
	
	public BaseActivityDelegate(Activity activity) {
		this.activity = activity;
	}
	
	/**
	 * 构造启动子Activity的intent
	 * 
	 * 这里统一加入了启动SdkActivity必要的标识信息。
	 * 
	 * @param context
	 * @param action
	 * @return
	 */
	public static Intent createIntent(Context context, String action) {
		Intent intent = new Intent();
		fillIntent(context, intent, action);
		return intent;
	}
	/**
	 * 配置指定的intent实例
	 * 
	 * @param context
	 * @param intent
	 * @param action
	 */
	public static void fillIntent(Context context, Intent intent, String action) {

		// The target is given as a class-name string. If no activity with exactly this name is
		// declared in the manifest, startActivity throws ActivityNotFoundException.
		intent.setClassName(context, "com.welvaren.sdk.SdkActivity");
		intent.putExtra("_ssjj_from_", "base");
		intent.putExtra("_ssjj_action_", action);
	}
	
	/**
	 * Fills the caller's intent in place, so any extras the caller set beforehand travel along
	 * with the routing extras.
	 */
	public static void openSdkActivity(Context context, Intent intent, String action) {
		fillIntent(context, intent, action);
		context.startActivity(intent);
	}
	
	protected Activity getActivity() {
		return activity;
	}
	
	/**
	 * Returns false to report the press as not handled. WebActivityDelegate overrides this and
	 * returns true after handling the press itself.
	 */
	public boolean onBackPressed() {
		return false;
	}
	
	public void onActivityResult(int requestCode, int resultCode, Intent data) {}
	public void onConfigurationChanged(Configuration newConfig) {}
	public void onCreate(Bundle savedInstanceState) {}
	public void onDestroy() {}
	public void onNewIntent(Intent intent) {}
	public void onPause() {}
	public void onRestart() {}
	public void onResume() {}
	public void onStart() {}
	public void onStop() {}
	
	public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {}
}
