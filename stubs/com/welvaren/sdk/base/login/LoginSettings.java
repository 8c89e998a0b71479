/*
 * Stand-in for the login module's settings, which come from the sign-in service (not rebuilt
 * here): two switches, off until a sign-in turns them on.
 */
package com.welvaren.sdk.base.login;

public class LoginSettings {

	public static boolean quickLoginEnabled = false;
	public static boolean secureLoginEnabled = false;

	public static boolean isQuickLoginEnabled() {
		return quickLoginEnabled;
	}

	public static boolean isSecureLoginEnabled() {
		return secureLoginEnabled;
	}
}
