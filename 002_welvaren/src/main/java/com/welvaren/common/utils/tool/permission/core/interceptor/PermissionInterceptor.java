package com.welvaren.common.utils.tool.permission.core.interceptor;

/**
 * 权限申请流程中的一步
 */
public interface PermissionInterceptor {

	/**
	 * 执行这一步；完成后调用 chain.intercept(chain) 交给后面的步骤。
	 * TaskChain 本身被调用时执行链上的下一步。
	 */
	void intercept(PermissionInterceptor chain);
}
