/*
 * Requests runtime permissions for an activity and reports success or failure to a
 * PermissionCallback. If an SdkActivity class with onRequestPermissionsResult exists, the request
 * goes through the PermissionRequest builder with a rationale dialog. Otherwise GrantManager
 * checks each permission, and pendingPermissions and deniedPermissions track progress. A denied
 * permission can send the user to the app settings page, after which the granter waits in
 * pendingGranters until onPermissionsReturned checks again. The fallback path reports through
 * notifySuccess or notifyFailure.
 */
package com.welvaren.sdk.base.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;

import com.welvaren.common.utils.tool.device.DeviceUtils;
import com.welvaren.common.utils.tool.permission.callback.PermissionListener;
import com.welvaren.common.utils.tool.permission.core.PermissionRequest;
import com.welvaren.sdk.grant.GrantCallback;
import com.welvaren.sdk.grant.GrantManager;

import java.util.ArrayList;

@SuppressWarnings("rawtypes")
public class PermissionGranter {

	// 跳转到设置页后等待返回处理的对象
	static ArrayList pendingGranters = null;

	static public interface PermissionCallback {
		public void onSuccess();

		public void onFailure();
	}

	/**
	 * Permissions still waiting for a result on the GrantManager path; the request finishes when
	 * this becomes empty.
	 */
	ArrayList pendingPermissions = new ArrayList();
	/**
	 * Permissions the user denied; if any are left at the end, the outcome is failure.
	 */
	ArrayList deniedPermissions = new ArrayList();
	/**
	 * Permissions sent to the settings page, checked again and then cleared by
	 * onPermissionsReturned.
	 */
	ArrayList returnedPermissions = new ArrayList();

	/**
	 * Cleared by SuccessRunnable or FailureRunnable after the first report, so each request is
	 * answered once.
	 */
	PermissionCallback callback = null;
	/**
	 * Set to the activity only when the settings page is opened, and nulled when the request
	 * finishes.
	 */
	Context context = null;

	/**
	 * Any permission other than the three checked here gets the generic fallback label.
	 */
	public static String getPermissionName(String permission) {
		// 声明现在支持的权限
		if (Manifest.permission.READ_PHONE_STATE.equals(permission)) {
			return "电话";
		} else if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission)) {
			return "写存储";
		} else if (Manifest.permission.READ_EXTERNAL_STORAGE.equals(permission)) {
			return "读存储";
		} else {
			return "手机";
		}
	}

	/**
	 * Appends each label followed by the list separator, e.g. phone state plus read storage gives
	 * two labels with one separator between them; an empty array gives an empty string.
	 */
	public static String joinPermissionNames(String[] permissions) {
		String names = "";
		for (String permission : permissions) {
			if (Manifest.permission.READ_PHONE_STATE.equals(permission)) {
				names += "电话、";
			} else if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission)) {
				names += "写存储、";
			} else if (Manifest.permission.READ_EXTERNAL_STORAGE.equalsIgnoreCase(permission)) {
				names += "读存储、";
			} else {
				names += "手机、";
			}
		}
		if (!TextUtils.isEmpty(names)) {
			// The last separator is always the trailing one, because every label ends with it.
			names = names.substring(0, names.lastIndexOf("、"));
		}
		return names;
	}

	public PermissionGranter() {
	}

	/**
	 * Posts a MainThreadTask to the main looper, whichever thread calls this.
	 */
	static public void scheduleMainTask() {
		new Handler(Looper.getMainLooper()).post(new MainThreadTask());
	}

	/**
	 * From Android 10 on, only the two storage permissions are requested and phone state is left
	 * out.
	 */
	public static String[] getRequiredPermissions() {
		if (DeviceUtils.getSdkInt() >= Build.VERSION_CODES.Q) {
			return new String[] { Manifest.permission.READ_EXTERNAL_STORAGE,
					Manifest.permission.WRITE_EXTERNAL_STORAGE };
		} else {
			return new String[] { Manifest.permission.READ_PHONE_STATE,
					Manifest.permission.READ_EXTERNAL_STORAGE,
					Manifest.permission.WRITE_EXTERNAL_STORAGE };
		}
	}

	/**
	 * Uses reflection to check that SdkActivity exists and declares onRequestPermissionsResult
	 * with this signature; any failure is logged and gives false.
	 */
	private boolean isSdkActivityPresent() {
		boolean exist = true;
		try {
			Class clazz = Class.forName("com.welvaren.sdk.SdkActivity");
			clazz.getDeclaredMethod("onRequestPermissionsResult", int.class, String[].class, int[].class);
		} catch (Exception xe) {
			xe.printStackTrace();
			exist = false;
		}
		return exist;
	}

	/**
	 * The callback is stored first so either path can report through it.
	 */
	public void requestPermissions(Activity aParent, String[] aPermissions, PermissionCallback callback) {
		this.callback = callback;

		if (isSdkActivityPresent()) {
			requestWithRationale(aParent, aPermissions, new GrantResultCallback(this, callback));
		} else {
			requestViaGrantManager(aParent, aPermissions);
		}
	}

	/**
	 * The builder opens settings on denial, shows an explanation with the permission labels, and
	 * hands the rationale step to RationaleDialogHandler.
	 */
	private void requestWithRationale(Activity activity, String[] permissions, PermissionListener callback) {
		new PermissionRequest()
				.requestPermissions(activity, permissions)//要申请的权限，可以是单个权限，也可以是多个权限
				.setOpenSettingsOnDenied(true)
				.setTitle("权限说明")
				.setHint(joinPermissionNames(permissions))
				.setMessage(buildRationaleMessage(activity, permissions))
				.setNegativeButton("取消")
				.setPositiveButton("设置")
				.setRationale(new RationaleDialogHandler(this))
				//权限回调
				.setListener(new ForwardingCallback(this, callback))
				.getOwner()
				.start();
	}

	/**
	 * Joins the labels with commas, with none after the last, e.g. two permissions give
	 * label1,label2; the same text appears in the request line and at the end of the settings
	 * path.
	 */
	private static String buildRationaleMessage(Activity activity, String[] permissions) {
		StringBuilder permissionNames = new StringBuilder();
		String gameName = getAppName(activity);
		for (int i = 0; i < permissions.length; i++) {
			if (i != permissions.length - 1) {
				permissionNames.append(getPermissionName(permissions[i])).append(",");
			} else {
				permissionNames.append(getPermissionName(permissions[i]));
			}
		}
		return "为保证游戏正常运行，请开启" + permissionNames.toString() + "权限。\n"
				+ "设置路径：" + "设置->应用->" + gameName + "->开启如下各个权限->" +permissionNames.toString();
	}

	/**
	 * Falls back to a placeholder name when the package lookup fails.
	 */
	static String getAppName(Context context) {
		String appName = "游戏名";
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			appName = info.applicationInfo.loadLabel(context.getPackageManager()).toString();
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return appName;
	}

	/**
	 * Checks permissions only when GrantActivity exists, the device runs Android 6.0 or later, and
	 * the support ActivityCompat is present; otherwise it reports success without asking. Every
	 * permission is made pending before GrantManager starts, and a duplicate entry needs its own
	 * result.
	 */
	private void requestViaGrantManager(Activity aParent, String[] aPermissions) {
		if (isGrantActivityPresent() && isMarshmallowOrLater() && isSupportCompat()) {
			for (String permission : aPermissions) {
				pendingPermissions.add(permission);
			}

			GrantDialogCallback cb = new GrantDialogCallback(this, aParent);
			GrantManager.getInstance().checkPermissions(aParent, aPermissions, cb);

		} else
			notifySuccess();
	}

	/**
	 * Short label for the dialog title; both storage permissions share one label.
	 */
	static String getDeviceLabel(String permission) {
		if (Manifest.permission.READ_PHONE_STATE.equals(permission)) {
			return "设备号";
		} else if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission)
				|| Manifest.permission.READ_EXTERNAL_STORAGE.equals(permission)) {
			return "存储";
		} else {
			return "手机";
		}
	}

	/**
	 * Empty GrantCallback so subclasses override only the results they handle.
	 */
	static class GrantCallbackAdapter implements GrantCallback {

		@Override
		public void onGrantDeny(String permission) {

		}

		@Override
		public void onGrantNoSupport(String permission) {

		}

		@Override
		public void onGranted(String permission) {

		}

	}


	/**
	 * 在主线程回调申请成功
	 */
	final void notifySuccess() {
		// Posts instead of calling, so SuccessRunnable reads the callback only when it runs on the
		// main thread.
		new Handler(Looper.getMainLooper()).post(new SuccessRunnable(this));
	}

	/**
	 * 在主线程回调申请失败
	 */
	final void notifyFailure() {
		new Handler(Looper.getMainLooper()).post(new FailureRunnable(this));
	}


	/**
	 * Reflection check for the support library's ActivityCompat.requestPermissions; any exception
	 * is logged and gives false.
	 */
	private static boolean isSupportCompat() {
		boolean exist = true;
		try {
			Class compat = Class.forName("android.support.v4.app.ActivityCompat");
			if (compat != null)
				compat.getDeclaredMethod("requestPermissions", Activity.class, String[].class, int.class);
			else
				exist = false;
		} catch (Exception xe) {
			xe.printStackTrace();
			exist = false;
		}
		return exist;
	}

	/**
	 * True when GrantActivity can be loaded; unlike the other checks, a failure is not logged.
	 */
	private static boolean isGrantActivityPresent() {
		boolean exist = true;
		try {
			Class.forName("com.welvaren.sdk.grant.GrantActivity");
		} catch (Exception xe) {
			exist = false;
		}
		return exist;
	}

	private static boolean isMarshmallowOrLater() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
	}

	/**
	 * Checks each returned permission again: it always leaves the pending list, and leaves the
	 * denied list only if it is now granted. With one pending denied permission, a grant gives
	 * success and a refusal gives failure; while others are pending, nothing is reported.
	 */
	public void onPermissionsReturned() {
		for (String permission : (ArrayList<String>) returnedPermissions) {
			// Starts as PERMISSION_GRANTED, so a failing check counts as granted.
			int checkResult = PackageManager.PERMISSION_GRANTED;
			try {
				// Needs context, which SettingsRedirectDialog sets when it opens the settings
				// page.
				checkResult = ActivityCompat.checkSelfPermission(context, permission);
			} catch (Exception xe) {
				xe.printStackTrace();
			}

			pendingPermissions.remove(permission);
			if (checkResult == PackageManager.PERMISSION_GRANTED) {
				deniedPermissions.remove(permission);
			}
		}
		// Cleared so a later return does not check the same permissions again.
		returnedPermissions.clear();

		if (pendingPermissions.size() == 0) {
			if (deniedPermissions.size() == 0) {
				notifySuccess();
			} else {
				notifyFailure();
			}
			pendingPermissions.clear();
			// Dropping context means the granter no longer holds the activity once the outcome is
			// posted.
			context = null;
		}
	}

}
