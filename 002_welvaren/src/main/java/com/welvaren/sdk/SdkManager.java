/*
 * Holds the payment order id in one process-wide instance; null clears it, as PayHelper.reset
 * does.
 */
package com.welvaren.sdk;

/**
 * 记录正在进行中的支付订单
 */
public class SdkManager {

	private static final SdkManager instance = new SdkManager();

	private String payOrderId = null;

	public static SdkManager getInstance() {
		return instance;
	}

	public void onPayOrder(String orderId) {
		Logger.log("sdk", "onPayOrder, " + orderId);
		payOrderId = orderId;
	}

	public String getPayOrderId() {
		return payOrderId;
	}
}
