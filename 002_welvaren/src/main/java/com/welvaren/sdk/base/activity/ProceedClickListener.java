package com.welvaren.sdk.base.activity;

import android.content.DialogInterface;

class ProceedClickListener implements DialogInterface.OnClickListener{

    final SslWarningTask dialogTask;
    
    ProceedClickListener(SslWarningTask dialogTask) {
        this.dialogTask = dialogTask;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Lets the WebView continue loading despite the certificate error.
        dialogTask.sslHandler.proceed();
    }
}
