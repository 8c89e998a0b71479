/*
 * Builds a plain dialog in code: a white vertical layout holding a bold title, a message and a row
 * of two buttons, with every size converted from dp through UiUtils. Callers fill it with
 * setContent and then call show. A click on either button dismisses the dialog and then calls
 * onPositive or onNegative, which are empty here so that subclasses can override them.
 */
package com.welvaren.sdk.base.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 提示对话框：标题、内容和一到两个按钮。按钮点击后关闭对话框，并调用 onPositive / onNegative。
 */
public class MessageDialog {

	private final Dialog dialog;
	private final TextView titleView;
	private final TextView messageView;
	private final Button positiveButton;
	private final Button negativeButton;

	public MessageDialog(Context context) {
		dialog = new Dialog(context);
		// A window feature must be requested before any content is set, so this runs ahead of
		// setContentView at the end of the constructor.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setBackgroundColor(Color.WHITE);
		int padding = UiUtils.dip2px(16f);
		layout.setPadding(padding, padding, padding, padding);

		titleView = new TextView(context);
		titleView.setTextColor(Color.BLACK);
		// Text sizes are given in raw pixels from dip2px, so they follow screen density but not
		// the user's font scale; 18 dp at density 2 gives 36 px.
		titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, UiUtils.dip2px(18f));
		titleView.getPaint().setFakeBoldText(true);
		layout.addView(titleView);

		messageView = new TextView(context);
		messageView.setTextColor(0xff333333);
		messageView.setTextSize(TypedValue.COMPLEX_UNIT_PX, UiUtils.dip2px(15f));
		messageView.setPadding(0, padding, 0, padding);
		layout.addView(messageView);

		View.OnClickListener listener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The dialog closes on either button before the hook runs, and any click that is
				// not the positive button counts as negative.
				dialog.dismiss();
				if (v == positiveButton) {
					onPositive();
				} else {
					onNegative();
				}
			}
		};
		LinearLayout buttonLayout = new LinearLayout(context);
		negativeButton = new Button(context);
		negativeButton.setOnClickListener(listener);
		// Width 0 with weight 1 on both buttons splits the row into equal halves; the negative
		// button is added first, so it sits on the left.
		buttonLayout.addView(negativeButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		positiveButton = new Button(context);
		positiveButton.setOnClickListener(listener);
		buttonLayout.addView(positiveButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		layout.addView(buttonLayout);

		dialog.setContentView(layout);
	}

	public void setContent(String title, String message, String positive, String negative) {
		titleView.setText(title);
		messageView.setText(message);
		positiveButton.setText(positive);
		negativeButton.setText(negative);
	}

	public void setMessageGravity(int gravity) {
		messageView.setGravity(gravity);
	}

	/**
	 * 一个按钮时只留确定按钮
	 */
	public void setButtonCount(int count) {
		// A count of 1 or 0 hides only the negative button, and the weights then let the positive
		// one fill the row; 2 or more shows both.
		negativeButton.setVisibility(count < 2 ? View.GONE : View.VISIBLE);
	}

	public void setCancelable(boolean cancelable) {
		dialog.setCancelable(cancelable);
	}

	public void show() {
		dialog.show();
	}

	public void onPositive() {
	}

	public void onNegative() {
	}
}
