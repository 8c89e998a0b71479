package com.welvaren.net.ui;

import android.app.Dialog;
import android.content.Context;

/**
 * The window of a ForceUpdateDialog; createDialog makes it cover the screen.
 */
class FullScreenDialog extends Dialog {

	/**
	 * The owner is accepted but not kept; only context and theme reach Dialog.
	 */
	FullScreenDialog(ForceUpdateDialog owner, Context context, int theme) {
		super(context, theme);
	}
}
