/*
 * Passes the permission library's result unchanged to the wrapped listener and does nothing when
 * there is none; requestWithRationale wraps a GrantResultCallback in it.
 */
package com.welvaren.sdk.base.permission;

import com.welvaren.common.utils.tool.permission.callback.PermissionListener;

import java.util.List;

 class ForwardingCallback implements PermissionListener {

	 final PermissionGranter granter;
	 final PermissionListener next;

	 ForwardingCallback(PermissionGranter granter, PermissionListener next) {
		this.granter = granter;
		this.next = next;
	}

	@Override
	public void onResult(boolean allGranted, List grantedList, List deniedList) {
		if (next != null) {
			next.onResult(allGranted, grantedList, deniedList);
		}
	}
}
