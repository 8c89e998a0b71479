/*
 * A MessageDialog subclass that adds nothing; its texts and buttons come from MessageDialog's
 * setters.
 */
package com.welvaren.sdk.support.feedback;

import android.content.Context;

import com.welvaren.sdk.base.ui.MessageDialog;

/**
 * 图片数量超过限制的提示
 */
class TooManyImagesDialog extends MessageDialog {

	TooManyImagesDialog(FeedbackClickListener listener, Context context) {
		super(context);
	}
}
