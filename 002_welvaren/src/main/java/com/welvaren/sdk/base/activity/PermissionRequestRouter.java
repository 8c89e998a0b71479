/*
 * Routes runtime permission requests through the SDK activity. startPermissionActivity builds an
 * intent with the openPermissionActivity action and hands it to PermissionHelper. Once the
 * activity is up, this delegate forwards onCreate, onNewIntent, onResume,
 * onRequestPermissionsResult and onDestroy to a single PermissionHelper instance. If the activity
 * cannot be started, the request is reported as not granted. showRationale explains the
 * permissions in a dialog before the request goes on.
 */
package com.welvaren.sdk.base.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.welvaren.common.utils.Ut;
import com.welvaren.common.utils.tool.dialog.DialogHelper;
import com.welvaren.common.utils.tool.permission.core.activity.PermissionHelper;
import com.welvaren.common.utils.tool.permission.core.PermissionRequest;
import com.welvaren.common.utils.tool.permission.core.interceptor.PermissionInterceptor;
import com.welvaren.sdk.base.permission.PermissionGranter;

import java.util.Set;

public class PermissionRequestRouter extends BaseActivityDelegate
{
    private PermissionHelper permissionHelper;

    public PermissionRequestRouter(Activity activity)
    {
        super(activity);
    }

    public static void startPermissionActivity(Activity activity, int activityResultCode, PermissionRequest request, Set requestedPermissions, PermissionRequest.Builder builder)
    {
        // A null activity returns silently, and no result is reported to the builder.
        if (activity == null)
        {
            return;
        }

        try
        {
            // Sets the same routing extras and target class that BaseActivityDelegate.fillIntent
            // sets, written out here by hand.
            Intent intent = new Intent();
            intent.putExtra("_ssjj_from_", "base");
            intent.putExtra("_ssjj_action_", "openPermissionActivity");
            intent.setClassName(activity, "com.welvaren.sdk.SdkActivity");

            PermissionHelper.start(activity, intent, activityResultCode, request, requestedPermissions, builder);
        } catch (Exception e)
        {
            Ut.common_exception("\u542f\u52a8\u6743\u9650activity\u5931\u8d25," + request.getDescription(), e);
            PermissionRequest.notifyResult(false, builder);
        } catch (Throwable t)
        {
            Ut.common_exception("\u542f\u52a8\u6743\u9650activity\u5931\u8d25\uff0c\u627e\u4e0d\u5230activity" + request.getDescription(), t);
            PermissionRequest.notifyResult(false, builder);
        }
    }

    /**
     * 申请前向用户解释要申请的权限：继续则接着申请，取消则申请失败
     */
    public static void showRationale(Activity activity, int requestCode, final PermissionInterceptor chain, Set permissions, final PermissionRequest.Builder builder)
    {
        // The set is copied into a String array before the names are joined, so it must hold only
        // Strings; any other element makes toArray throw ArrayStoreException.
        String names = PermissionGranter.joinPermissionNames((String[]) permissions.toArray(new String[0]));
        // The builder's own rationale title and message are used when they are non-empty.
        // Otherwise a default title is used, and a default message built around the joined
        // permission names. The dialog cannot be cancelled, so the user must press one of its two
        // buttons.
        DialogHelper.createBuilder(activity)
                .setTitle(TextUtils.isEmpty(builder.rationaleTitle) ? "\u6743\u9650\u8bf4\u660e" : builder.rationaleTitle)
                .setMessage(TextUtils.isEmpty(builder.rationaleMessage) ? "\u4e3a\u4fdd\u8bc1\u6e38\u620f\u6b63\u5e38\u8fd0\u884c\uff0c\u9700\u8981\u7533\u8bf7" + names + "\u6743\u9650" : builder.rationaleMessage)
                .setCancelable(false)
                .setPositiveButton("\u7ee7\u7eed", new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        // The positive button resumes the interceptor chain by passing the chain
                        // to its own intercept method.
                        chain.intercept(chain);
                    }
                })
                .setNegativeButton("\u53d6\u6d88", new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        // The negative button ends the request as not granted.
                        PermissionRequest.notifyResult(false, builder);
                    }
                })
                .show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        permissionHelper = new PermissionHelper();
        // The helper is created only here, so the other forwarding callbacks rely on onCreate
        // having run first.
        permissionHelper.onCreate(this.getActivity(), savedInstanceState);
    }

    @Override
    public void onDestroy()
    {
        permissionHelper.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        permissionHelper.onNewIntent(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        permissionHelper.onResume();
    }
}
