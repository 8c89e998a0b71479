/*
 * Shows a blocking dialog about the denied permissions. The positive button stores the chain and
 * calls PermissionRequestRouter.startPermissionActivity in settings mode with the denied set; the
 * negative button ends the request with failure.
 */
package com.welvaren.common.utils.tool.permission.core.interceptor.task;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.welvaren.common.utils.tool.dialog.DialogHelper;
import com.welvaren.common.utils.tool.permission.core.PermissionRequest;
import com.welvaren.common.utils.tool.permission.core.activity.PermissionHelper;
import com.welvaren.common.utils.tool.permission.core.interceptor.PermissionInterceptor;
import com.welvaren.sdk.base.activity.PermissionRequestRouter;

/**
 * 权限仍被拒绝时的对话框：确定去应用设置页，返回后重新检查权限；取消则申请失败
 */
public class PermissionDialogTask implements PermissionInterceptor {

	private final PermissionRequest.Builder builder;

	public PermissionDialogTask(PermissionRequest.Builder builder) {
		this.builder = builder;
	}

	@Override
	public void intercept(final PermissionInterceptor chain) {
		// A null or empty hint leaves the message as it is; message A with hint B becomes A, a
		// line break, then B.
		String message = TextUtils.isEmpty(builder.hint) ? builder.message : builder.message + "\n" + builder.hint;
		// The dialog is not cancelable, so the request only moves on through one of the two
		// buttons.
		DialogHelper.createBuilder(builder.activity)
				.setTitle(builder.title)
				.setMessage(message)
				.setCancelable(false)
				.setPositiveButton(builder.positiveButton, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The chain is stored before the page starts, so PermissionHelper can pick
						// it up in finish() and continue.
						PermissionHelper.chain = chain;
						PermissionRequestRouter.startPermissionActivity(builder.activity, PermissionHelper.REQUEST_SETTINGS,
								builder.getOwner(), builder.deniedPermissions, builder);
					}
				})
				.setNegativeButton(builder.negativeButton, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						PermissionRequest.notifyResult(false, builder);
					}
				})
				.show();
	}
}
