package com.welvaren.net.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

/**
 * A tap on the message shows the extra information, when one was set.
 */
class MessageClickListener implements View.OnClickListener {

	final ForceUpdateDialog dialog;
	final Context context;

	MessageClickListener(ForceUpdateDialog dialog, Context context) {
		this.dialog = dialog;
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		// Null or empty extra info shows nothing. The text is read at tap time, so a later
		// setExtraInfo is picked up.
		if (!TextUtils.isEmpty(dialog.extraInfo)) {
			Toast.makeText(context, dialog.extraInfo, Toast.LENGTH_LONG).show();
		}
	}
}
