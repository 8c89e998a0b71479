/* Stand-in for the FN SDK's parameter bag. */
package com.lanvelor.fnsdk.core;

import java.util.HashMap;

public class SsjjFNParams {

	private final HashMap<String, String> values = new HashMap<String, String>();

	public String get(String key) {
		return values.get(key);
	}

	public void put(String key, String value) {
		values.put(key, value);
	}
}
