/*
 * Service handler whose start command does nothing but pass the intent to Logger.logAction, tagged
 * with the class name.
 */
package com.welvaren.sdk.base.useraction;

import android.app.Service;
import android.content.Intent;

import com.welvaren.sdk.Logger;
import com.welvaren.sdk.base.activity.BaseServiceHandler;

/**
 * 用户行为服务：记录启动 intent 带来的 action 和发送方包名
 */
public class UserActionService extends BaseServiceHandler {

	private static final String TAG = UserActionService.class.getSimpleName();

	public UserActionService(Service service) {
		super(service);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Logger.logAction(TAG, intent);
		// 0 is Service.START_STICKY_COMPATIBILITY; SdkComponentsTest asserts this value.
		return 0;
	}
}
