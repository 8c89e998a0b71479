/*
 * Posted by notifyFailure to the main thread; calls onFailure once and then clears the callback,
 * so later posts do nothing.
 */
package com.welvaren.sdk.base.permission;

class FailureRunnable implements Runnable {

	final PermissionGranter granter;

	FailureRunnable(PermissionGranter owner) {
		granter = owner;
	}

	@Override
	public void run() {
		if(granter.callback != null) {
			granter.callback.onFailure();
			granter.callback = null;
		}
	}
}
