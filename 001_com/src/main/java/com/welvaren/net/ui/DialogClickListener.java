package com.welvaren.net.ui;

import android.view.View;

/**
 * Routes the dialog's buttons to the callback. The action button follows dialogType: 1 exits the
 * game, 2 asks for customer service, any other type re-logs in.
 */
class DialogClickListener implements View.OnClickListener {

	final ForceUpdateDialog dialog;

	DialogClickListener(ForceUpdateDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		ForceUpdateCallback callback = dialog.callback;
		// Without a callback every tap does nothing.
		if (callback == null) {
			return;
		}
		// Buttons are matched by identity, so the dialog's button fields must hold the same views
		// this listener was set on.
		if (v == dialog.kefuButton) {
			callback.onCustomerService(dialog.extraInfo);
		} else if (v == dialog.retryButton) {
			callback.onRetry();
		} else if (v == dialog.actionButton) {
			if (dialog.dialogType == 1) {
				callback.onExitGame();
			} else if (dialog.dialogType == 2) {
				callback.onCustomerService(dialog.extraInfo);
			} else {
				callback.onRelogin();
			}
		}
	}
}
