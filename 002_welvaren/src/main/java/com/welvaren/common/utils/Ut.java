/*
 * Writes the common library's info and error lines, with any throwable, to the platform log.
 */
package com.welvaren.common.utils;

import android.util.Log;

/**
 * 公共库日志
 */
public class Ut {

	private static final String TAG = "welvaren_common";

	public static void common_i(String msg) {
		Log.i(TAG, msg);
	}

	public static void common_exception(String msg, Throwable t) {
		Log.e(TAG, msg, t);
	}
}
