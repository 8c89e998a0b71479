/*
 * Logs a throwable's text and stack trace at error level.
 */
package com.welvaren.sdk;

import android.util.Log;

/**
 * 记录运行中捕获的异常及其堆栈
 */
public class ErrorReporter {

	private static final String TAG = ErrorReporter.class.getSimpleName();

	public static void report(Throwable t) {
		Log.e(TAG, String.valueOf(t), t);
	}
}
