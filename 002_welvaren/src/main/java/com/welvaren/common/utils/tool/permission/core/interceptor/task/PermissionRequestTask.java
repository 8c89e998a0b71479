/*
 * Picks which permissions to request and sends them through the app's rationale when any of them
 * needs explaining. It then calls PermissionRequestRouter.startPermissionActivity with
 * PermissionHelper.chain set, so PermissionHelper can resume the chain.
 */
package com.welvaren.common.utils.tool.permission.core.interceptor.task;

import android.app.Activity;

import com.welvaren.common.utils.tool.permission.core.PermissionRequest;
import com.welvaren.common.utils.tool.permission.core.activity.PermissionHelper;
import com.welvaren.common.utils.tool.permission.core.interceptor.PermissionInterceptor;
import com.welvaren.sdk.base.activity.PermissionRequestRouter;

import java.util.HashSet;
import java.util.Set;

/**
 * 向系统申请还没有授予的权限（强制申请时申请全部）；设置了 rationale 且有权限需要解释时先交给它
 */
public class PermissionRequestTask implements PermissionInterceptor {

	private final PermissionRequest.Builder builder;

	public PermissionRequestTask(PermissionRequest.Builder builder) {
		this.builder = builder;
	}

	@Override
	public void intercept(final PermissionInterceptor chain) {
		// A separate copy, so later changes to the builder's sets leave the requested set as it
		// was.
		final Set permissions = new HashSet(builder.forceRequest ? builder.permissions : builder.deniedPermissions);
		if (builder.rationale != null && needsRationale(builder.activity, permissions)) {
			// 用户看过解释并同意后才真正申请
			builder.rationale.onRationale(builder.activity, PermissionHelper.REQUEST_PERMISSIONS, new PermissionInterceptor() {
				@Override
				public void intercept(PermissionInterceptor ignored) {
					request(permissions, chain);
				}
			}, permissions, builder);
		} else {
			request(permissions, chain);
		}
	}

	private static boolean needsRationale(Activity activity, Set permissions) {
		// One permission that needs explaining is enough to show the rationale for the whole set.
		for (Object permission : permissions) {
			if (activity.shouldShowRequestPermissionRationale((String) permission)) {
				return true;
			}
		}
		return false;
	}

	private void request(Set permissions, PermissionInterceptor chain) {
		PermissionHelper.chain = chain;
		PermissionRequestRouter.startPermissionActivity(builder.activity, PermissionHelper.REQUEST_PERMISSIONS,
				builder.getOwner(), permissions, builder);
	}
}
