/*
 * Sorts each requested permission into granted, denied or undeclared, and reports it through
 * GrantCallback synchronously and in array order.
 */
package com.welvaren.sdk.grant;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Process;

import java.util.Arrays;

/**
 * 逐个检查权限：已授予、被拒绝，或清单里没有声明（无法申请）
 */
public class GrantManager {

	private static final GrantManager instance = new GrantManager();

	public static GrantManager getInstance() {
		return instance;
	}

	public void checkPermissions(Activity activity, String[] permissions, GrantCallback callback) {
		// Stays empty if the package lookup fails, so every permission that is not granted is then
		// reported as unsupported.
		String[] declared = new String[0];
		try {
			PackageInfo info = activity.getPackageManager().getPackageInfo(activity.getPackageName(), PackageManager.GET_PERMISSIONS);
			if (info.requestedPermissions != null) {
				declared = info.requestedPermissions;
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		for (String permission : permissions) {
			// Granted is tested first, so a granted permission is reported as granted even if it
			// is missing from the manifest list.
			if (activity.checkPermission(permission, Process.myPid(), Process.myUid()) == PackageManager.PERMISSION_GRANTED) {
				callback.onGranted(permission);
			} else if (!Arrays.asList(declared).contains(permission)) {
				callback.onGrantNoSupport(permission);
			} else {
				callback.onGrantDeny(permission);
			}
		}
	}
}
