/*
 * Forwards the dialog window's dismissal to the game's callback onDismiss, and does nothing when
 * no callback is set.
 */
package com.welvaren.net.ui;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnDismissListener {

	final ForceUpdateDialog dialog;

	DialogDismissListener(ForceUpdateDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onDismiss(DialogInterface d) {
		if (dialog.callback != null) {
			dialog.callback.onDismiss();
		}
	}
}
