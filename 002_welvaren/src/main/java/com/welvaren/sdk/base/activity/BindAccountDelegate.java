/*
 * Reports the outcome of an account-binding screen with a short toast. The message is chosen from
 * the result code that the launched screen returns.
 */
package com.welvaren.sdk.base.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.welvaren.sdk.Logger;

/**
 * 绑定账号事件托管
 * <p>
 *
 */
public class BindAccountDelegate extends BaseActivityDelegate
{


    public BindAccountDelegate(Activity activity)
    {
        super(activity);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        Logger.log("sdk", "onActivityResult, " + requestCode + ", "
                + resultCode + ", " + data);
        String msg = null;
        // RESULT_OK (-1) gets one message, and codes 1, 2 and 3 share another. Any other code,
        // including RESULT_CANCELED (0), shows no toast.
        switch (resultCode)
        {
            case Activity.RESULT_OK:// 发送账号绑定成功
                msg = "\u5df2\u53d1\u9001\u7ed1\u5b9a\u7533\u8bf7\uff01";
                break;
            case 1:
            case 2:
            case 3:
                msg = "\u53d1\u9001\u7ed1\u5b9a\u7533\u8bf7\u5931\u8d25\uff01";
                break;

            default:
                break;
        }
        if (msg != null)
        {
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // Only logs the launching intent; this delegate starts nothing on create.
        Logger.log("sdk", "onCreate, getIntent() = " + getActivity().getIntent());
    }

}
