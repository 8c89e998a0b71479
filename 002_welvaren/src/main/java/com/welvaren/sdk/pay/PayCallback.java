/*
 * Receives a payment outcome as an integer code and a message.
 */
package com.welvaren.sdk.pay;

public interface PayCallback {

	void onPayResult(int code, String message);
}
