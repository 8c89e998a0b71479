/*
 * Maps the permission library's result onto the caller's PermissionCallback: onSuccess only when
 * every permission was granted, otherwise onFailure. It calls back directly, without posting to
 * the main thread.
 */
package com.welvaren.sdk.base.permission;

import com.welvaren.common.utils.tool.permission.callback.PermissionListener;

import java.util.List;

 class GrantResultCallback implements PermissionListener {

	 final PermissionGranter granter;
	 final PermissionGranter.PermissionCallback callback;
	 GrantResultCallback(PermissionGranter granter, PermissionGranter.PermissionCallback cb) {
		this.granter = granter;
		this.callback = cb;
	}

	@Override
	public void onResult(boolean allGranted, List grantedList, List deniedList) {
		if (allGranted) {
			callback.onSuccess();
		} else {
			callback.onFailure();
		}
	}
}
