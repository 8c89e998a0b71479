/*
 * Connects the web client's page events to the pay screen. Certificate cancel, close and close-pay
 * links finish the activity, and close-pay also resets PayHelper. An order result finishes the
 * activity with result code 1001 and the order id as the orderId extra.
 */
package com.welvaren.sdk.base.activity;

import android.app.Activity;
import android.content.Intent;

import com.welvaren.sdk.base.pay2.PayHelper;

class PayWebViewClient extends WebActivityDelegate.AbstractWebViewClient{
    
    final WebActivityDelegate owner;

    PayWebViewClient(final WebActivityDelegate owner, Activity activity, boolean useOrderShow) {
        super(activity, useOrderShow);
        
        this.owner = owner;
    }

    @Override
    protected void onSslCancel() {
        owner.getActivity().finish();
    }

    
    @Override
    protected void onOrderResult(String orderId) {
        Intent i = new Intent();
        i.putExtra("orderId", orderId);
        owner.getActivity().setResult(1001, i);
        owner.getActivity().finish();
    }

    protected void onClosePay(){
        owner.getActivity().finish();
        PayHelper.reset();
    }
    
    @Override
    protected void onClose() {
        owner.getActivity().finish();
    }
}
