/*
 * Bridges a WebView file-chooser callback to the system image picker. openFileChooser stores the
 * callback in a static field and opens the SDK activity. That activity's onCreate launches the
 * picker, and its onActivityResult passes the picked Uri back and closes the screen. Only one
 * callback is pending at a time, and each one is answered at most once. It receives null when it
 * is replaced or when the screen is destroyed before a result arrives.
 */
package com.welvaren.sdk.base.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.ValueCallback;

/**
 * 文件选择
 * 
 * 调用Android系统的文件选择功能选择图片，并把选择结果回传给等待中的ValueCallback。
 * 
 *
 */
public class FileChooserDelegate extends BaseActivityDelegate {

	private static ValueCallback filePathCallback = null;

	public FileChooserDelegate(Activity activity) {
        super(activity);
    }
	
	public static void clearCallback() {
		if (filePathCallback != null) {
			filePathCallback.onReceiveValue(null);
		}
		filePathCallback = null;
	}

	public static void openFileChooser(Context context, ValueCallback callback) {
		// An earlier pending callback is answered with null first, so its caller is not left
		// waiting when a new request replaces it.
		clearCallback();
        filePathCallback = callback;
        openSdkActivity(context, new Intent(), "openFileChooser");
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick delivers null data, so the callback then receives null.
        Uri result = (data == null ? null : data.getData());
        if (filePathCallback != null) {
            filePathCallback.onReceiveValue(result);
        }
        
        filePathCallback = null;
        
        getActivity().finish();
	}

	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");

        getActivity().startActivityForResult(Intent.createChooser(i, "\u9009\u62e9\u56fe\u7247"), 0);
    }

    @Override
    public void onDestroy() {
    	super.onDestroy();
    	
        clearCallback();
    }

}
