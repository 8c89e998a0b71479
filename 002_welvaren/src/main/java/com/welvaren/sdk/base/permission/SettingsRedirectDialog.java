/*
 * Dialog shown for a denied permission on the GrantManager path; it either gives up on the
 * permission or sends the user to the app's page in system settings. Cancelling, or failing to
 * open settings, removes the permission from the pending list and reports failure once nothing is
 * pending. Opening settings leaves it pending, records it for onPermissionsReturned, stores the
 * activity as context and queues the granter in pendingGranters.
 */
package com.welvaren.sdk.base.permission;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.welvaren.sdk.base.ui.PermissionDialog;

import java.util.ArrayList;

class SettingsRedirectDialog extends PermissionDialog {

	final GrantDialogCallback parent;
	final String permission;

	SettingsRedirectDialog(GrantDialogCallback owner, Context context,
	 String aPermission) {
		super(context);
		parent = owner;
		permission = aPermission;
	}

	@Override
	public void onCancel() {
		super.onCancel();
		parent.granter.pendingPermissions.remove(permission);
		if (parent.granter.pendingPermissions.size() == 0) {
			parent.granter.notifyFailure();
		}
	}

	@Override
	public void onOpenSettings() {
		super.onOpenSettings();
		try {
			Intent intent = new Intent();
			intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
			Uri uri = Uri.fromParts("package", parent.activity.getPackageName(), null);
			intent.setData(uri);
			parent.activity.startActivity(intent);

			// These steps run only if startActivity did not throw, so a failed launch never queues
			// the granter.
			parent.granter.returnedPermissions.add(permission);
			parent.granter.context = parent.activity;

			if (PermissionGranter.pendingGranters == null)
				PermissionGranter.pendingGranters = new ArrayList();
			PermissionGranter.pendingGranters.add(parent.granter);

		} catch (Exception xe) {
			xe.printStackTrace();
			// 无法跳转到设置页，移除此权限
			parent.granter.pendingPermissions.remove(permission);
			if (parent.granter.pendingPermissions.size() == 0) {
				parent.granter.notifyFailure();
			}
		}
	}
}
