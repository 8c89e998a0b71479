package com.welvaren.sdk.base.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.welvaren.common.utils.Ut;
import com.welvaren.common.utils.tool.permission.core.PermissionRequester;
import com.welvaren.common.utils.tool.permission.core.activity.PermissionHelper;
import com.welvaren.common.utils.tool.permission.core.PermissionRequest;

import java.util.Set;

public class PermissionRequestRouter extends BaseActivityDelegate
{
    private PermissionHelper permissionHelper;

    public PermissionRequestRouter(Activity activity)
    {
        super(activity);
    }

    public static void startPermissionActivity(Activity activity, int activityResultCode, PermissionRequest request, Set requestedPermissions, PermissionRequester.Builder builder)
    {
        if (activity == null)
        {
            return;
        }

        try
        {
            Intent intent = new Intent();
            intent.putExtra("_ssjj_from_", "base");
            intent.putExtra("_ssjj_action_", "openPermissionActivity");
            intent.setClassName(activity, "com.welvaren.sdk.SdkActivity");

            PermissionHelper.start(activity, intent, activityResultCode, request, requestedPermissions, builder);
        } catch (Exception e)
        {
            Ut.common_exception("\u542f\u52a8\u6743\u9650activity\u5931\u8d25," + request.getDescription(), e);
            PermissionRequester.notifyResult(false, builder);
        } catch (Throwable t)
        {
            Ut.common_exception("\u542f\u52a8\u6743\u9650activity\u5931\u8d25\uff0c\u627e\u4e0d\u5230activity" + request.getDescription(), t);
            PermissionRequester.notifyResult(false, builder);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        permissionHelper = new PermissionHelper();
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
