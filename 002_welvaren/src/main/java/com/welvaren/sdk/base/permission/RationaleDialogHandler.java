/*
 * Hands the permission library's rationale step to PermissionRequestRouter.showRationale, passing
 * the activity, request code, interceptor chain, permission set and request builder through
 * unchanged. requestWithRationale sets it as the rationale handler.
 */
package com.welvaren.sdk.base.permission;

import android.app.Activity;

import com.welvaren.common.utils.tool.permission.callback.PermissionRationale;
import com.welvaren.common.utils.tool.permission.core.PermissionRequest;
import com.welvaren.common.utils.tool.permission.core.interceptor.PermissionInterceptor;
import com.welvaren.sdk.base.activity.PermissionRequestRouter;

import java.util.Set;

 class RationaleDialogHandler implements PermissionRationale {

	 final PermissionGranter granter;
	 RationaleDialogHandler(PermissionGranter owner) {
		granter = owner;
	}

	@Override
	public void onRationale(Activity activity, int requestCode, PermissionInterceptor chain,
			Set permissions, PermissionRequest.Builder request) {
		PermissionRequestRouter.showRationale(activity, requestCode, chain, permissions, request);
	}
}
