/*
 * Runs an authorization request through another installed app. startOauth records the intent
 * action and the callback in static fields, then opens the SDK activity, whose onCreate looks for
 * an activity that handles that action. If one exists, it is started for a result with the client
 * id attached, and its result is relayed to the callback. If none exists, the callback hears
 * onUnavailable and the screen closes. The callback is cleared after one result or on destroy, so
 * each request is reported at most once.
 */
package com.welvaren.sdk.base.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;

import com.welvaren.sdk.WelvarenSDK;
import com.welvaren.sdk.base.util.LogUtil;

import java.util.List;

/**
 * oauth调用
 * <p>
 * 检查是否有可处理oauth action的应用，没有时通知回调并关闭页面
 */
public class OauthDelegate extends BaseActivityDelegate
{
    private static String pendingAction = "";
    private static OauthCallback callback = null;
    private String tag = OauthDelegate.class.getSimpleName();

    public static String oauthAction = "com.m4399.gamecenter.action.OAUTH";
    public static String switchUserAction = "com.m4399.gamecenter.action.SWITCH_USER";// 该action是切换用户的操作

    public interface OauthCallback
    {
        void onUnavailable();

        void onResult(int requestCode, int resultCode, Intent data);
    }

    public OauthDelegate(Activity activity)
    {
        super(activity);
    }

    public static void startOauth(Context context, String action, OauthCallback oauthCallback)
    {
        pendingAction = action;
        callback = oauthCallback;
        openSdkActivity(context, new Intent(), "openOauth");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.log(tag, "onActivityResult");
        // The result is relayed after finish() is requested. finish only schedules teardown, so
        // onDestroy, which clears the callback, runs later.
        getActivity().finish();
        if (callback != null)
        {
            callback.onResult(requestCode, resultCode, data);
            callback = null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        LogUtil.log(tag, "onCreate");
        Intent intent = new Intent(pendingAction);
        List<ResolveInfo> oauthInfos = getActivity().getPackageManager().queryIntentActivities(intent, PackageManager.GET_RESOLVED_FILTER);
        // An empty list means no installed activity answers the pending action.
        if (oauthInfos.size() != 0)
        {
            intent.putExtra("client_id", WelvarenSDK.getClientId());
            getActivity().startActivityForResult(intent, 0);
        }
        else
        {
            if (callback != null)
            {
                callback.onUnavailable();
            }
            getActivity().finish();
        }
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        LogUtil.log(tag, "onDestroy");
        callback = null;
    }
}
