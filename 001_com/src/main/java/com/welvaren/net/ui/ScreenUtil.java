/*
 * Caches display size and density from a Context in static fields and uses them to convert dp to
 * pixels. Callers run init before converting.
 */
package com.welvaren.net.ui;

import android.content.Context;
import android.util.DisplayMetrics;

public class ScreenUtil {
	@SuppressWarnings("unused")
	private static final String TAG = ScreenUtil.class.getSimpleName();

	public static int screenWidth = 0;
	public static int screenHeight = 0;
	public static int screenDensityDpi = 1;
	public static float density = 160;

	private static Context appContext = null;

	/**
	 * Rounds to the nearest pixel: 13 dp at density 1.5 gives 19.5 + 0.5 = 20 px.
	 */
	public static int dp2px(float dp) {
		return (int) (dp * ScreenUtil.density + 0.5f);
	}

	public static void init(Context context) {
		if (context == null) {
			return;
		}
		appContext = context;

		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		ScreenUtil.screenWidth = dm.widthPixels;
		ScreenUtil.screenHeight = dm.heightPixels;
		ScreenUtil.screenDensityDpi = dm.densityDpi;
		ScreenUtil.density = dm.density;
	}
}
