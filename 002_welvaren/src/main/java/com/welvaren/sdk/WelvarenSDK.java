/*
 * Holds the SDK version and the game's client id; RecordStore uses that id to scope records.
 */
package com.welvaren.sdk;

public class WelvarenSDK {

	public static final String SDK_VERSION = "1.0.0";

	private static String clientId = "";

	/**
	 * 游戏启动时设置自己的 client id
	 */
	public static void setClientId(String id) {
		clientId = id;
	}

	public static String getClientId() {
		return clientId;
	}
}
