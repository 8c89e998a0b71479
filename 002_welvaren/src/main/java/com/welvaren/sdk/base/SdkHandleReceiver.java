/*
 * Wraps a BroadcastReceiver and passes each received broadcast on to a list of sub-handlers; the
 * constructor adds one UserActionReceiver. newReceiverIntent builds an intent with the SDK
 * receiver action, tagged with the sender's package name and SDK version.
 */
package com.welvaren.sdk.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.welvaren.sdk.Logger;
import com.welvaren.sdk.WelvarenSDK;
import com.welvaren.sdk.base.activity.BaseReceiverHandler;
import com.welvaren.sdk.base.useraction.UserActionReceiver;

import java.util.ArrayList;

public class SdkHandleReceiver extends BaseReceiverHandler {

    private final static String TAG = SdkHandleReceiver.class.getSimpleName();

    /**
     * Raw list. onReceive casts every entry to BaseReceiverHandler, so only that type may be
     * added.
     */
    private ArrayList handlers = new ArrayList();

    public SdkHandleReceiver(BroadcastReceiver receiver) {
        super(receiver);
        Logger.log(TAG, WelvarenSDK.SDK_VERSION + ", SdkHandleReceiver(" + receiver + ")");

        handlers.add(new UserActionReceiver(getReceiver()));
    }

    /**
     * With a non-blank pkgName the intent is made explicit to com.welvaren.sdk.SdkReceiver in that
     * package; otherwise it carries only the action. A blank action such as "  " adds no
     * _ssjj_action_ extra. context must not be null, because its package name is always read.
     */
    public static Intent newReceiverIntent(Context context, String pkgName, String action) {
        Intent intent = new Intent();
        if (pkgName != null && pkgName.trim().length() > 0) {
            intent.setClassName(pkgName, "com.welvaren.sdk.SdkReceiver");
        }
        intent.setAction("com.welvaren.sdk.action.SDK_RECEIVER");
        intent.putExtra("_ssjj_from_", "base");
        intent.putExtra("_ssjj_from_package_", context.getPackageName());
        intent.putExtra("_ssjj_version_", WelvarenSDK.SDK_VERSION);
        if (action != null && action.trim().length() > 0) {
            intent.putExtra("_ssjj_action_", action);
        }
        return intent;
    }


    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.log(TAG, WelvarenSDK.SDK_VERSION + ", ==================== SdkHandleReceiver.onReceive, " + (intent == null ? "" : intent.getAction()));
        // Every handler gets the same context and intent, in the order they were added. A null
        // intent is passed on unchanged.
        for (Object handler : handlers) {
            ((BaseReceiverHandler) handler).onReceive(context, intent);
        }
    }
}
