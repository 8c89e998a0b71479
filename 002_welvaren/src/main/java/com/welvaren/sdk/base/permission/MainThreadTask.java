/*
 * Holds no state of its own; each run reads PermissionGranter's shared pendingGranters list, which
 * may be null.
 */
package com.welvaren.sdk.base.permission;

/**
 * 在主线程让每个等待从设置页返回的 PermissionGranter 重新检查权限，然后清空等待列表
 */
class MainThreadTask implements Runnable {

	@Override
	public void run() {
		if (PermissionGranter.pendingGranters != null) {
			for (Object granter : PermissionGranter.pendingGranters) {
				((PermissionGranter) granter).onPermissionsReturned();
			}
			// The list is cleared after the loop, so each waiting granter is told once.
			PermissionGranter.pendingGranters.clear();
		}
	}
}
