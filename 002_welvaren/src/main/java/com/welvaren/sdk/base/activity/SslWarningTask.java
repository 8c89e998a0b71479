/*
 * Shows the certificate-error dialog for a web client on the UI thread. The negative button lets
 * the SslErrorHandler proceed, and the positive button calls the client's onSslCancel. The dialog
 * ignores outside touches and the back key, so the handler waits until one of the two buttons is
 * pressed.
 */
package com.welvaren.sdk.base.activity;

import android.app.AlertDialog;
import android.webkit.SslErrorHandler;

import com.welvaren.common.utils.tool.dialog.DialogHelper;

class SslWarningTask implements Runnable{

    final WebActivityDelegate.AbstractWebViewClient client;
    final SslErrorHandler sslHandler;
    
    SslWarningTask(WebActivityDelegate.AbstractWebViewClient client, SslErrorHandler sslHandler) {
        this.client = client;
        this.sslHandler = sslHandler;
    }
    
    public void run() {
        AlertDialog.Builder builder = DialogHelper.createBuilder(client.activity);
        builder.setTitle("\u5b89\u5168\u8b66\u544a");
        builder.setMessage("\u5b89\u5168\u8fde\u63a5\u8bc1\u4e66\u6821\u9a8c\u65e0\u6548\uff0c\u5c06\u65e0\u6cd5\u4fdd\u8bc1\u8bbf\u95ee\u6570\u636e\u7684\u5b89\u5168\u6027\uff0c\u53ef\u80fd\u5b58\u5728\u98ce\u9669\uff0c\u8bf7\u9009\u62e9\u662f\u5426\u7ee7\u7eed\uff1f");
        builder.setNegativeButton("\u7ee7\u7eed", new ProceedClickListener(this));
        builder.setPositiveButton("\u53d6\u6d88", new CancelClickListener(this));
        
        final AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(new BackKeyListener(this));
        dialog.show();
    }
}
