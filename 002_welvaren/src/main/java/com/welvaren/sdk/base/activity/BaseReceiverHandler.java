/*
 * Base for handlers that a broadcast receiver passes its onReceive calls to. It keeps the receiver
 * it was given for subclasses, and the default onReceive ignores every broadcast.
 */
package com.welvaren.sdk.base.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class BaseReceiverHandler {
    
    private static final String tag = BaseReceiverHandler.class.getSimpleName();

    private BroadcastReceiver receiver = null;
    
    public BaseReceiverHandler(BroadcastReceiver receiver) {
        this.receiver = receiver;
    }

    protected BroadcastReceiver getReceiver() {
        return this.receiver;
    }

    public void onReceive(Context context, Intent intent) {
        
    }

}
