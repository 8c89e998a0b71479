/*
 * Converts dp with the system display density, exposes screen size, and builds a pressed-state
 * selector.
 */
package com.welvaren.sdk.base.ui;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.DisplayMetrics;

public class UiUtils {

	/**
	 * Read once at class load, so screenWidth and screenHeight are snapshots and do not follow a
	 * later rotation.
	 */
	private static final DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();

	public static int screenWidth = metrics.widthPixels;
	public static int screenHeight = metrics.heightPixels;

	public static int dip2px(float dip) {
		// Adding 0.5 before the cast rounds to the nearest pixel: 10 dp at density 1.75 gives 17.5
		// + 0.5 = 18 px.
		return (int) (dip * metrics.density + 0.5f);
	}

	/**
	 * 按下时显示 pressed，其余时候显示 normal
	 */
	public static StateListDrawable createSelector(Drawable normal, Drawable pressed) {
		StateListDrawable selector = new StateListDrawable();
		selector.addState(new int[] { android.R.attr.state_pressed }, pressed);
		// A StateListDrawable uses the first entry that matches, and an empty set matches every
		// state, so this default must come after the pressed entry.
		selector.addState(new int[] {}, normal);
		return selector;
	}
}
