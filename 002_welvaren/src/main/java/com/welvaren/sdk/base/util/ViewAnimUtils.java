/*
 * Chains two view property animations to briefly show a view.
 */
package com.welvaren.sdk.base.util;

import android.view.View;

public class ViewAnimUtils {

	/**
	 * 淡入显示 view，停留 stay 毫秒后淡出并隐藏
	 */
	public static void flash(final View view, long fadeIn, final long stay, final long fadeOut) {
		// Alpha is zeroed before the view becomes visible, so it never appears at full opacity
		// first.
		view.setAlpha(0f);
		view.setVisibility(View.VISIBLE);
		// The animator keeps its start delay from the previous fade-out, so it is reset to 0 here;
		// 200, 1000 and 300 ms give a 1.5 s flash.
		view.animate().alpha(1f).setStartDelay(0).setDuration(fadeIn).withEndAction(new Runnable() {
			@Override
			public void run() {
				view.animate().alpha(0f).setStartDelay(stay).setDuration(fadeOut).withEndAction(new Runnable() {
					@Override
					public void run() {
						view.setVisibility(View.GONE);
					}
				});
			}
		});
	}
}
