/*
 * Picks a delegate from the intent's action extra in onCreate and forwards every later lifecycle,
 * result and back-press call to it, so one activity class can serve six different pages.
 */
package com.welvaren.sdk;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.welvaren.sdk.base.activity.BaseActivityDelegate;
import com.welvaren.sdk.base.activity.BindAccountDelegate;
import com.welvaren.sdk.base.activity.FileChooserDelegate;
import com.welvaren.sdk.base.activity.OauthDelegate;
import com.welvaren.sdk.base.activity.PermissionRequestRouter;
import com.welvaren.sdk.base.activity.UnionPayDelegate;
import com.welvaren.sdk.base.activity.WebActivityDelegate;

/**
 * SDK 的界面入口
 * 
 * 按 intent 中的 _ssjj_action_ 创建对应的托管对象，并把生命周期转给它。
 */
public class SdkActivity extends Activity {

	private BaseActivityDelegate delegate;

	/**
	 * Exactly six actions are known; null or any other string returns null.
	 */
	private BaseActivityDelegate createDelegate(String action) {
		if ("openFileChooser".equals(action)) {
			return new FileChooserDelegate(this);
		} else if ("openUnionPay".equals(action)) {
			return new UnionPayDelegate(this);
		} else if ("openPermissionActivity".equals(action)) {
			return new PermissionRequestRouter(this);
		} else if ("openWebPay".equals(action)) {
			return new WebActivityDelegate(this);
		} else if ("openOauth".equals(action)) {
			return new OauthDelegate(this);
		} else if ("openBindAccount".equals(action)) {
			return new BindAccountDelegate(this);
		}
		return null;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The extra is read only once; onNewIntent passes later intents to the delegate without
		// choosing a new one.
		String action = getIntent().getStringExtra("_ssjj_action_");
		Logger.log("sdk", "SdkActivity.onCreate, " + action);
		delegate = createDelegate(action);
		// An empty delegate is set before finish() because the lifecycle calls still to come, such
		// as onDestroy, forward to delegate and need an object.
		if (delegate == null) {
			// 未知的 action：空托管，直接关闭
			delegate = new BaseActivityDelegate(this) {};
			finish();
			return;
		}
		delegate.onCreate(savedInstanceState);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Each forward calls super first, so the delegate runs after the platform's own handling.
		super.onActivityResult(requestCode, resultCode, data);
		delegate.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		delegate.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		delegate.onNewIntent(intent);
	}

	@Override
	public void onBackPressed() {
		// A delegate that returns false lets the default back behaviour close the activity.
		if (!delegate.onBackPressed()) {
			super.onBackPressed();
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		delegate.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onStart() {
		super.onStart();
		delegate.onStart();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		delegate.onRestart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		delegate.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		delegate.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
		delegate.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		delegate.onDestroy();
	}
}
