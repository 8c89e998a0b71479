/*
 * Service handler whose start command does nothing but pass the intent to Logger.logAction, tagged
 * with the class name.
 */
package com.welvaren.sdk.base.update;

import android.app.Service;
import android.content.Intent;

import com.welvaren.sdk.Logger;
import com.welvaren.sdk.base.activity.BaseServiceHandler;

/**
 * 更新服务：记录启动 intent 带来的 action 和发送方包名
 */
public class UpdateHandler extends BaseServiceHandler {

	private static final String TAG = UpdateHandler.class.getSimpleName();

	public UpdateHandler(Service service) {
		super(service);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Logger.logAction(TAG, intent);
		// 0 is Service.START_STICKY_COMPATIBILITY; SdkComponentsTest expects exactly this value.
		return 0;
	}
}
