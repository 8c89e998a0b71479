/*
 * Holds default float menu sizes in pixels, each converted from dp once at class load; the fields
 * are mutable statics.
 */
package com.welvaren.sdk.support.config;

import com.welvaren.sdk.base.ui.UiUtils;

/**
 * 悬浮菜单各按钮的尺寸（像素），FloatMenuConfig 解析配置时覆盖
 */
public class MenuSizes {

	/**
	 * 50 dp at density 2 gives 100 px.
	 */
	public static int floatIconHeight = UiUtils.dip2px(50f);
	public static int menuButtonHeight = UiUtils.dip2px(40f);
	public static int shareButtonHeight = UiUtils.dip2px(40f);
	public static int shareButtonWidth = UiUtils.dip2px(40f);
	public static int closeButtonHeight = UiUtils.dip2px(20f);
	public static int closeButtonWidth = UiUtils.dip2px(20f);
}
