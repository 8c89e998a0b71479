/*
 * Hands each received broadcast and its context to one SdkHandleReceiver, created once with this
 * receiver when the receiver is constructed.
 */
package com.welvaren.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.welvaren.sdk.base.SdkHandleReceiver;

/**
 * 接收 com.welvaren.sdk.action.SDK_RECEIVER 广播，交给 SdkHandleReceiver 处理
 */
public class SdkReceiver extends BroadcastReceiver {

	private final SdkHandleReceiver handler = new SdkHandleReceiver(this);

	@Override
	public void onReceive(Context context, Intent intent) {
		handler.onReceive(context, intent);
	}
}
