package com.welvaren.sdk;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** Finds views in a view tree built in code, where they have no ids. */
public class TestViews {

	/**
	 * Depth-first, the view before its children; returns the first TextView, Buttons included,
	 * whose text equals the string exactly, or null.
	 */
	public static TextView findText(View view, String text) {
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
			return (TextView) view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				TextView found = findText(((ViewGroup) view).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
