/*
 * Loads drawables stored as classpath resources beside this class, and offers a dp-to-pixel
 * shortcut.
 */
package com.welvaren.sdk.base.ui;

import android.graphics.drawable.Drawable;

import java.io.InputStream;

/**
 * SDK 自带的图片，随代码一起打包在本包下
 */
public class UiResources {

	/**
	 * 找不到图片时返回 null
	 */
	public static Drawable getDrawable(String fileName) {
		// A name without a leading slash resolves inside this class's package, so
		// support_add_image.png is read from com/welvaren/sdk/base/ui.
		InputStream in = UiResources.class.getResourceAsStream(fileName);
		if (in == null) {
			return null;
		}
		try {
			return Drawable.createFromStream(in, fileName);
		} finally {
			try {
				in.close();
			} catch (Exception e) {
			}
		}
	}

	public static int dp(float dp) {
		return UiUtils.dip2px(dp);
	}
}
