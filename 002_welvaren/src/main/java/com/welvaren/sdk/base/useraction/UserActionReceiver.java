/*
 * Broadcast handler that passes each received intent to Logger.logAction, tagged with the class
 * name.
 */
package com.welvaren.sdk.base.useraction;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.welvaren.sdk.Logger;
import com.welvaren.sdk.base.activity.BaseReceiverHandler;

/**
 * 用户行为广播：记录广播带来的 action 和发送方包名
 */
public class UserActionReceiver extends BaseReceiverHandler {

	/**
	 * Gives UserActionReceiver, the tag SdkComponentsTest searches the log for.
	 */
	private static final String TAG = UserActionReceiver.class.getSimpleName();

	public UserActionReceiver(BroadcastReceiver receiver) {
		super(receiver);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		Logger.logAction(TAG, intent);
	}
}
