/*
 * A MessageDialog subclass that adds nothing; its texts and buttons come from MessageDialog's
 * setters.
 */
package com.welvaren.sdk.support.feedback;

import android.content.Context;

import com.welvaren.sdk.base.ui.MessageDialog;

/**
 * 反馈内容超过字数限制的提示
 */
class TextTooLongDialog extends MessageDialog {

	TextTooLongDialog(FeedbackClickListener listener, Context context) {
		super(context);
	}
}
