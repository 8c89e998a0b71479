/*
 * Runs permission steps one after another and gives each step this chain to continue with. When
 * the steps run out, it reports success only if nothing is left denied.
 */
package com.welvaren.common.utils.tool.permission.core;

import com.welvaren.common.utils.tool.permission.core.interceptor.PermissionInterceptor;

import java.util.ArrayList;
import java.util.List;

/**
 * 按加入顺序执行各个步骤
 */
public class TaskChain implements PermissionInterceptor {

	private final List<PermissionInterceptor> tasks = new ArrayList<PermissionInterceptor>();
	private int next = 0;
	private PermissionRequest.Builder builder;

	public void add(PermissionInterceptor task) {
		tasks.add(task);
	}

	public void execute(PermissionRequest.Builder builder) {
		this.builder = builder;
		next = 0;
		intercept(this);
	}

	/**
	 * 执行下一步；所有步骤都走完时，按是否还有被拒绝的权限通知结果
	 */
	@Override
	public void intercept(PermissionInterceptor chain) {
		if (next < tasks.size()) {
			// For two steps, execute runs step 0, its continuation runs step 1, and the next
			// continuation reports the result.
			tasks.get(next++).intercept(this);
		} else {
			PermissionRequest.notifyResult(builder.deniedPermissions.isEmpty(), builder);
		}
	}
}
