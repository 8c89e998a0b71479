/*
 * Clears the payment order id held by SdkManager.
 */
package com.welvaren.sdk.base.pay2;

import com.welvaren.sdk.SdkManager;

public class PayHelper {

	/**
	 * 支付页关闭，忘掉进行中的订单
	 */
	public static void reset() {
		SdkManager.getInstance().onPayOrder(null);
	}
}
