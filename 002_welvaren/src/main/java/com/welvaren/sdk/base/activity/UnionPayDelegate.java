/*
 * Passes a payment to a helper inside the SDK activity. startUnionPay stores the pay info and the
 * callback in static fields and opens the activity. Its onCreate starts the helper with those
 * values, and its onActivityResult forwards the result and closes the screen. The static state is
 * cleared on destroy or when opening fails.
 */
package com.welvaren.sdk.base.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.welvaren.sdk.pay.PayCallback;
import com.welvaren.sdk.pay.UnionPayHelper;

/**
 * 银联支付的activity托管
 * 
 *
 */
public class UnionPayDelegate extends BaseActivityDelegate {

	private static String pendingPayInfo = null;
	private static PayCallback payCallback = null;
	
	private UnionPayHelper unionPayHelper = null;
	
	public UnionPayDelegate(Activity activity) {
        super(activity);
    }
	
    public static void startUnionPay(Context context, String payInfo, PayCallback callback) {
    	pendingPayInfo = payInfo;
    	// Null or blank pay info stores nothing and returns without calling the callback; for
    	// example, " " is dropped here.
    	if((payInfo == null) || (payInfo.trim().length() == 0)) {
        	pendingPayInfo = null;
        	return;
        } else {
        	payCallback = callback;
		}
        
        try {
            openSdkActivity(context, new Intent(), "openUnionPay");
        } catch (Exception e) {
        	e.printStackTrace();
            if (payCallback != null) {
                payCallback.onPayResult(101, "\u65e0\u6cd5\u6253\u5f00\u94f6\u8054\u63d2\u4ef6");
            }
            
            payCallback = null;
            pendingPayInfo = null;
        }
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		if (unionPayHelper != null) {
			unionPayHelper.onActivityResult(requestCode, resultCode, data);
		}
		
		getActivity().finish();
	}
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // Closes at once when the activity starts with no pending pay info, for example after the
        // fields were already cleared.
        if ((pendingPayInfo == null) || (pendingPayInfo.trim().length() == 0)) {
        	getActivity().finish();
        	return;
        }
        
        unionPayHelper = new UnionPayHelper(getActivity());
        unionPayHelper.start(pendingPayInfo, payCallback);
    }

    @Override
    public void onDestroy() {
    	super.onDestroy();
    	
    	payCallback = null;
        pendingPayInfo = null;
        unionPayHelper = null;
    }
}
