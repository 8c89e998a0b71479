/*
 * Forwards each picked image path to the panel held by a FeedbackClickListener.
 */
package com.welvaren.sdk.support.feedback;

import com.welvaren.sdk.base.picker.ImagePicker;

/**
 * 选好的图片加到反馈面板里
 */
class ImagePickListener implements ImagePicker.OnImagePickedListener {

	final FeedbackClickListener clickListener;

	ImagePickListener(FeedbackClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public void onImagePicked(String path) {
		// The panel is read through the listener at each call rather than stored here.
		clickListener.panel.addImage(path);
	}
}
