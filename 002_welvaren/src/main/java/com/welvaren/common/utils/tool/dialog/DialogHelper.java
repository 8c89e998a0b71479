/*
 * Creates a platform AlertDialog builder bound to the given activity, for callers to configure.
 */
package com.welvaren.common.utils.tool.dialog;

import android.app.Activity;
import android.app.AlertDialog;

public class DialogHelper {

	public static AlertDialog.Builder createBuilder(Activity activity) {
		return new AlertDialog.Builder(activity);
	}
}
