/*
 * Stand-in for the UnionPay payment plug-in, a billing service that is not rebuilt here.
 * It opens a payment step for a result and answers unpaid, unless the result handed back
 * to onActivityResult (in a test, the test's own call) says "success".
 */
package com.welvaren.sdk.pay;

import android.app.Activity;
import android.content.Intent;

public class UnionPayHelper {

	public static final String ACTION_PAY = "com.welvaren.sdk.pay.UNION_PAY";
	public static final int REQUEST_CODE = 10;

	private final Activity activity;
	private PayCallback callback;

	public UnionPayHelper(Activity activity) {
		this.activity = activity;
	}

	public void start(String payInfo, PayCallback callback) {
		this.callback = callback;
		try {
			activity.startActivityForResult(new Intent(ACTION_PAY).putExtra("payInfo", payInfo), REQUEST_CODE);
		} catch (Exception e) {
			answer(101, "unable to open the payment plug-in");
		}
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode != REQUEST_CODE) {
			return;
		}
		String result = data == null ? null : data.getStringExtra("pay_result");
		if (resultCode == Activity.RESULT_OK && "success".equals(result)) {
			answer(0, "paid");
		} else {
			answer(1, "unpaid");
		}
	}

	private void answer(int code, String message) {
		if (callback != null) {
			callback.onPayResult(code, message);
			callback = null;
		}
	}
}
