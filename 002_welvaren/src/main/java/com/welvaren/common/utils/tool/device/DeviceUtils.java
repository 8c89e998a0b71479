/*
 * Returns the Android API level of the device the app runs on.
 */
package com.welvaren.common.utils.tool.device;

import android.os.Build;

public class DeviceUtils {

	public static int getSdkInt() {
		return Build.VERSION.SDK_INT;
	}
}
