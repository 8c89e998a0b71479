/*
 * Key listener for the certificate-warning dialog. It returns true for every back-key event, so
 * the back key cannot dismiss the dialog and the user has to press one of its buttons.
 */
package com.welvaren.sdk.base.activity;

import android.content.DialogInterface;
import android.view.KeyEvent;

class BackKeyListener implements DialogInterface.OnKeyListener{

    final SslWarningTask dialogTask;
    
    BackKeyListener(SslWarningTask dialogTask) {
        this.dialogTask = dialogTask;
    }
    
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
}
