package com.welvaren.net.ui;

/**
 * The game's side of ForceUpdateDialog: what the player chose.
 */
public interface ForceUpdateCallback {

	/**
	 * Called by the customer service button, and by the action button for dialog type 2.
	 */
	void onCustomerService(String extraInfo);

	void onRetry();

	void onExitGame();

	/**
	 * The action button's choice for any dialog type other than 1 or 2.
	 */
	void onRelogin();

	void onDismiss();
}
