/*
 * Posted with a delay when a page starts loading. If the page has not finished first, it hides the
 * loading dialog when it runs.
 */
package com.welvaren.sdk.base.activity;

class TimeoutRunnable implements Runnable{
    
    final WebActivityDelegate.AbstractWebViewClient client;
    
    TimeoutRunnable(WebActivityDelegate.AbstractWebViewClient client) {
        this.client = client;
    }
    
    public void run() {
        client.dismissLoading();
    }
}
