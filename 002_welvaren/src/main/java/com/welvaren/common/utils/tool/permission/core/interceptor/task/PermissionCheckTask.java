/*
 * Rebuilds the builder's granted and denied lists from the current system state, then either ends
 * the request with success or continues the chain.
 */
package com.welvaren.common.utils.tool.permission.core.interceptor.task;

import android.content.pm.PackageManager;
import android.os.Process;

import com.welvaren.common.utils.tool.permission.core.PermissionRequest;
import com.welvaren.common.utils.tool.permission.core.interceptor.PermissionInterceptor;

/**
 * 检查哪些权限已经授予；全部已授予且不强制申请时直接成功
 */
public class PermissionCheckTask implements PermissionInterceptor {

	private final PermissionRequest.Builder builder;

	public PermissionCheckTask(PermissionRequest.Builder builder) {
		this.builder = builder;
	}

	@Override
	public void intercept(PermissionInterceptor chain) {
		// Both lists are cleared first, so entries from an earlier pass cannot survive.
		builder.grantedPermissions.clear();
		builder.deniedPermissions.clear();
		for (Object permission : builder.permissions) {
			if (builder.activity.checkPermission((String) permission, Process.myPid(), Process.myUid())
					== PackageManager.PERMISSION_GRANTED) {
				builder.grantedPermissions.add(permission);
			} else {
				builder.deniedPermissions.add(permission);
			}
		}
		// With forceRequest set, an all-granted result still continues, so the later steps run.
		if (builder.deniedPermissions.isEmpty() && !builder.forceRequest) {
			PermissionRequest.notifyResult(true, builder);
		} else {
			chain.intercept(chain);
		}
	}
}
