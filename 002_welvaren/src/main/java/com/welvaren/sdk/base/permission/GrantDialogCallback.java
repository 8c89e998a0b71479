/*
 * Receives the per-permission results from GrantManager on PermissionGranter's fallback path and
 * updates the granter's pending and denied lists. A denial is recorded and opens a
 * SettingsRedirectDialog that tells the user where to enable the permission. Granted or
 * unsupported permissions leave the pending list, and once it is empty the granter reports success
 * only if nothing was denied.
 */
package com.welvaren.sdk.base.permission;

import android.app.Activity;

import com.welvaren.sdk.base.ui.PermissionDialog;

 class GrantDialogCallback extends PermissionGranter.GrantCallbackAdapter {

	 final PermissionGranter granter;
	 final Activity activity;

	 GrantDialogCallback(PermissionGranter owner, Activity aParent) {
		granter = owner;
		activity = aParent;
	}

	@Override
	public void onGrantDeny(String perm) {
		// The denied permission stays pending until the dialog is cancelled, settings fail to
		// open, or onPermissionsReturned checks it.
		granter.deniedPermissions.add(perm);

		PermissionDialog dlg = new SettingsRedirectDialog(this, activity, perm);
		String title = "获取" + PermissionGranter.getDeviceLabel(perm) + "权限";
		String appName = PermissionGranter.getAppName(activity);
		String message = "为保证游戏正常运行，请开启" + PermissionGranter.getPermissionName(perm) + "权限。\n"
				+ "设置路径：" + "设置->应用->" + appName + "->权限->" + PermissionGranter.getPermissionName(perm);
		dlg.setTitle(title).setMessage(message).show();
	}

	@Override
	public void onGrantNoSupport(String perm) {
		granter.pendingPermissions.remove(perm);
		if (granter.pendingPermissions.size() == 0) {
			granter.notifyFailure();
		}
	}

	@Override
	public void onGranted(String perm) {
		granter.pendingPermissions.remove(perm);
		if (granter.pendingPermissions.size() == 0) {
			if (granter.deniedPermissions.size() == 0) {
				granter.notifySuccess();
			} else {
				granter.notifyFailure();
			}
		}
	}
}
