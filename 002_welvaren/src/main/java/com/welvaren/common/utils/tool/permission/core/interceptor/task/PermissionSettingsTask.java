/*
 * Decides whether a remaining denial goes on to the next step or ends the request now.
 */
package com.welvaren.common.utils.tool.permission.core.interceptor.task;

import com.welvaren.common.utils.tool.permission.core.PermissionRequest;
import com.welvaren.common.utils.tool.permission.core.interceptor.PermissionInterceptor;

/**
 * 仍有被拒绝的权限且要求去设置页时，交给后面的对话框；否则以当前结果结束
 */
public class PermissionSettingsTask implements PermissionInterceptor {

	private final PermissionRequest.Builder builder;

	public PermissionSettingsTask(PermissionRequest.Builder builder) {
		this.builder = builder;
	}

	@Override
	public void intercept(PermissionInterceptor chain) {
		if (!builder.deniedPermissions.isEmpty() && builder.openSettingsOnDenied) {
			chain.intercept(chain);
		} else {
			// With nothing denied the result is success; with CAMERA denied and
			// openSettingsOnDenied off it is failure.
			PermissionRequest.notifyResult(builder.deniedPermissions.isEmpty(), builder);
		}
	}
}
