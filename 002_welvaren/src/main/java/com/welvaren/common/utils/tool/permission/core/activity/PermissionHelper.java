/*
 * start() stores the request in static fields before it starts the activity, and this helper then
 * reads them in onCreate or onResume. A result from the system or from the settings page updates
 * the builder and hands control back to chain. finish() clears all of the shared state, so only
 * one request is held at a time and a later start() replaces it.
 */
package com.welvaren.common.utils.tool.permission.core.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import com.welvaren.common.utils.Ut;
import com.welvaren.common.utils.tool.permission.core.PermissionRequest;
import com.welvaren.common.utils.tool.permission.core.interceptor.PermissionInterceptor;
import com.welvaren.common.utils.tool.permission.core.interceptor.task.PermissionCheckTask;

import java.util.Set;

/**
 * 权限页面：向系统申请权限，或打开应用设置页并在返回时重新检查。
 * 进行中的申请保存在静态变量里，页面关闭前交回给 chain 继续。
 */
public class PermissionHelper {

	/** 向系统申请权限 */
	public static final int REQUEST_PERMISSIONS = 0x101;
	/** 打开应用设置页，返回后重新检查权限 */
	public static final int REQUEST_SETTINGS = 0x102;

	/** 页面得到结果后继续执行的链，由发起申请的步骤设置 */
	public static PermissionInterceptor chain = null;

	private static PermissionRequest.Builder pendingBuilder = null;
	private static Set pendingPermissions = null;
	private static int pendingCode = 0;

	private Activity activity;
	private boolean settingsOpened = false;

	public static void start(Activity activity, Intent intent, int requestCode, PermissionRequest request,
			Set permissions, PermissionRequest.Builder builder) {
		Ut.common_i("申请权限：" + request.getDescription());
		pendingBuilder = builder;
		pendingPermissions = permissions;
		pendingCode = requestCode;
		activity.startActivity(intent);
	}

	public void onCreate(Activity activity, Bundle savedInstanceState) {
		this.activity = activity;
		// No request is pending, as after finish() has cleared it, so the page closes at once.
		if (pendingBuilder == null) {
			activity.finish();
		} else if (pendingCode == REQUEST_PERMISSIONS) {
			activity.requestPermissions((String[]) pendingPermissions.toArray(new String[0]), pendingCode);
		}
	}

	/**
	 * 设置页模式：第一次显示时打开设置页，从设置页回来时重新检查权限
	 */
	public void onResume() {
		if (pendingBuilder == null || pendingCode != REQUEST_SETTINGS) {
			return;
		}
		if (!settingsOpened) {
			settingsOpened = true;
			activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
					Uri.fromParts("package", activity.getPackageName(), null)));
		} else {
			// The builder is read before finish() because finish() clears pendingBuilder.
			PermissionRequest.Builder builder = pendingBuilder;
			PermissionInterceptor next = finish();
			// The fresh check continues with the saved chain, or reports success itself when
			// nothing is denied and the request is not forced.
			new PermissionCheckTask(builder).intercept(next);
		}
	}

	public void onNewIntent(Intent intent) {
		// 进行中的申请不变，继续等待结果
	}

	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		PermissionRequest.Builder builder = pendingBuilder;
		if (builder == null) {
			return;
		}
		// Each result moves the permission into exactly one list: results GRANTED, DENIED for
		// CAMERA, MIC put CAMERA in granted and MIC in denied.
		for (int i = 0; i < permissions.length; i++) {
			if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
				builder.deniedPermissions.remove(permissions[i]);
				builder.grantedPermissions.add(permissions[i]);
			} else {
				builder.grantedPermissions.remove(permissions[i]);
				builder.deniedPermissions.add(permissions[i]);
			}
		}
		PermissionInterceptor next = finish();
		next.intercept(next);
	}

	/**
	 * 没有得到结果就被关闭的页面，申请以失败结束
	 */
	public void onDestroy() {
		// isFinishing tells a real close from a recreation; a request still pending here was never
		// answered.
		if (pendingBuilder != null && activity.isFinishing()) {
			PermissionRequest.Builder builder = pendingBuilder;
			finish();
			PermissionRequest.notifyResult(false, builder);
		}
	}

	/**
	 * Returns the saved chain and clears the shared state, so a later onDestroy finds nothing
	 * pending and reports no second failure.
	 */
	private PermissionInterceptor finish() {
		PermissionInterceptor next = chain;
		chain = null;
		pendingBuilder = null;
		pendingPermissions = null;
		activity.finish();
		return next;
	}
}
