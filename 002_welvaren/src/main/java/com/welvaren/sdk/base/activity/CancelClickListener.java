/*
 * Cancel handler for the certificate-warning dialog. It passes the choice to the web client's
 * onSslCancel, which in PayWebViewClient finishes the activity.
 */
package com.welvaren.sdk.base.activity;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener{

    final SslWarningTask dialogTask;
    
    CancelClickListener(SslWarningTask dialogTask) {
        this.dialogTask = dialogTask;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialogTask.client.onSslCancel();
    }
}
