/* Stand-in for the FN SDK's JSON helper. */
package com.lanvelor.fnsdk.core.util;

import org.json.JSONObject;

public class JsonUitls {
	/** The value under key, or def when the key is missing. */
	public static String getString(JSONObject obj, String key, String def) {
		return obj.optString(key, def);
	}
}
