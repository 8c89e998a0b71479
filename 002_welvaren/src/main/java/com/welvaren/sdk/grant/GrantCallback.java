/*
 * Receives one call for each checked permission, naming that permission.
 */
package com.welvaren.sdk.grant;

/**
 * 逐个权限的检查结果
 */
public interface GrantCallback {

	void onGrantDeny(String permission);

	void onGrantNoSupport(String permission);

	void onGranted(String permission);
}
