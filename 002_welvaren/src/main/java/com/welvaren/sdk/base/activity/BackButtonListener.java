/*
 * Handles taps on the title-bar back button of the web page: it steps back through the WebView
 * history while there is any, otherwise it finishes the hosting activity.
 */
package com.welvaren.sdk.base.activity;

import android.view.View;

class BackButtonListener implements View.OnClickListener{
    
    final WebActivityDelegate owner;
    
    BackButtonListener(WebActivityDelegate owner) {
        this.owner = owner;
    }
    
    @Override
    public void onClick(View v) {
        if (owner.webView.canGoBack()) {
            owner.webView.goBack();
        } else {
            owner.getActivity().finish();
        }
    }
}
