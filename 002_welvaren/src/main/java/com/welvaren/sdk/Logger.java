/*
 * Thin wrappers over the platform info log; logAction logs the two SDK extras of an intent, and a
 * null intent logs nothing.
 */
package com.welvaren.sdk;

import android.content.Intent;
import android.util.Log;

public class Logger {

	public static void log(String tag, String msg) {
		Log.i(tag, msg);
	}

	/**
	 * 记录 SDK intent 带来的 action 和发送方包名
	 */
	public static void logAction(String tag, Intent intent) {
		if (intent != null) {
			log(tag, "action = " + intent.getStringExtra("_ssjj_action_")
					+ ", from = " + intent.getStringExtra("_ssjj_from_package_"));
		}
	}
}
