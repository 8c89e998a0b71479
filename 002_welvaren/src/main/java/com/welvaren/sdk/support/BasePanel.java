/*
 * Base for panels that build their view up front and return it from getView.
 */
package com.welvaren.sdk.support;

import android.content.Context;
import android.view.View;

/**
 * 小助手面板的基类：子类在构造时建好自己的界面，由 getView 交出
 */
public abstract class BasePanel {

	public Context context;

	public BasePanel(Context context) {
		this.context = context;
	}

	public abstract View getView();

	/**
	 * Empty by default; subclasses override it to let go of what they hold.
	 */
	public void onDestroy() {
	}
}
