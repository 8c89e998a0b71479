/*
 * Stand-in for the FN SDK host's entry point: answers "getCfgData" with the config the host
 * was given, and any other function with a failure.
 */
package com.lanvelor.fnsdk.core;

import android.app.Activity;

public class SsjjFNSDK {

	private static final SsjjFNSDK instance = new SsjjFNSDK();

	private String cfgData;

	public static SsjjFNSDK getInstance() {
		return instance;
	}

	/** The host's config, as the game's build hands it to the FN SDK. */
	public void setCfgData(String cfgJson) {
		this.cfgData = cfgJson;
	}

	public void invoke(Activity activity, String funcName, SsjjFNParams params, SsjjFNListener listener) {
		if ("getCfgData".equals(funcName) && cfgData != null) {
			SsjjFNParams result = new SsjjFNParams();
			result.put("cfgJson", cfgData);
			listener.onCallback(0, "ok", result);
		} else {
			listener.onCallback(1, "not supported: " + funcName, new SsjjFNParams());
		}
	}
}
