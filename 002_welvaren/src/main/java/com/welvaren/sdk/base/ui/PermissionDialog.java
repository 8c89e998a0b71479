package com.welvaren.sdk.base.ui;

import android.content.Context;

/**
 * 引导用户去设置页开启权限的对话框。子类扩展 onCancel 和 onOpenSettings。
 */
public class PermissionDialog extends MessageDialog {

	/**
	 * Empty until the setters run; show passes whatever is held here.
	 */
	private String title = "";
	private String message = "";

	/**
	 * Not cancelable, so the dialog closes only through one of its two buttons.
	 */
	public PermissionDialog(Context context) {
		super(context);
		setCancelable(false);
	}

	public PermissionDialog setTitle(String title) {
		this.title = title;
		return this;
	}

	public PermissionDialog setMessage(String message) {
		this.message = message;
		return this;
	}

	@Override
	public void show() {
		// Applied here rather than in the setters, so setTitle and setMessage can be called in any
		// order before show.
		setContent(title, message, "去设置", "取消");
		super.show();
	}

	@Override
	public void onPositive() {
		onOpenSettings();
	}

	@Override
	public void onNegative() {
		onCancel();
	}

	public void onCancel() {
	}

	public void onOpenSettings() {
	}
}
