/*
 * Builds a titleless, non-cancelable dialog in code: a spinner above a text line on a dark padded
 * panel. The window background is made transparent so only the panel shows.
 */
package com.welvaren.sdk.base.pay2;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.welvaren.sdk.base.ui.UiUtils;

/**
 * 加载中对话框：转圈加一行文字
 */
public class LoadingDialog extends Dialog {

	public LoadingDialog(Activity activity, String text) {
		super(activity);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The back key cannot close it, so the caller must dismiss it.
		setCancelable(false);

		LinearLayout layout = new LinearLayout(activity);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setGravity(Gravity.CENTER);
		// 20 dp is converted to pixels, giving the same padding on each side.
		int padding = UiUtils.dip2px(20f);
		layout.setPadding(padding, padding, padding, padding);
		layout.setBackgroundColor(0xcc000000);
		layout.addView(new ProgressBar(activity));

		TextView textView = new TextView(activity);
		textView.setText(text);
		textView.setTextColor(Color.WHITE);
		layout.addView(textView);

		setContentView(layout);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	}
}
