/*
 * Thin wrappers over android.util.Log: info level with a given tag or with the fixed welvaren_sdk
 * tag, and debug level with a given tag.
 */
package com.welvaren.sdk.base.util;

import android.util.Log;

public class LogUtil {

	private static final String TAG = "welvaren_sdk";

	public static void log(String tag, String msg) {
		Log.i(tag, msg);
	}

	public static void log(String msg) {
		Log.i(TAG, msg);
	}

	public static void d(String tag, String msg) {
		Log.d(tag, msg);
	}
}
