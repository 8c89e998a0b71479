/*
 * Lets the app explain permissions before asking. In PermissionRequestTask, the chain passed in
 * starts the system request when its intercept is called, whatever argument it gets.
 */
package com.welvaren.common.utils.tool.permission.callback;

import android.app.Activity;

import com.welvaren.common.utils.tool.permission.core.PermissionRequest;
import com.welvaren.common.utils.tool.permission.core.interceptor.PermissionInterceptor;

import java.util.Set;

/**
 * 申请前向用户解释权限；用户同意后调用 chain.intercept(chain) 继续申请
 */
public interface PermissionRationale {

	void onRationale(Activity activity, int requestCode, PermissionInterceptor chain,
			Set permissions, PermissionRequest.Builder request);
}
