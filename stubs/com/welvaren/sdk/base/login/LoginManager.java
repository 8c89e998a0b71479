/*
 * Stand-in for the SDK's login module, which talks to the sign-in service (not rebuilt here).
 * It returns the accounts that the last sign-in handed to it.
 */
package com.welvaren.sdk.base.login;

import java.util.ArrayList;

public class LoginManager {

	private static final LoginManager instance = new LoginManager();

	private ArrayList accounts = new ArrayList();

	public static LoginManager getInstance() {
		return instance;
	}

	/** What a sign-in hands over: the AccountItems it knows. */
	public void setLoginAccounts(ArrayList accounts) {
		this.accounts = accounts;
	}

	public ArrayList getLoginAccounts() {
		return accounts;
	}
}
