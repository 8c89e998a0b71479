/* Stand-in for the FN SDK's result listener. */
package com.lanvelor.fnsdk.core;

public interface SsjjFNListener {
	void onCallback(int iRetCode, String strMsg, SsjjFNParams params);
}
