/*
 * Posted by notifySuccess to the main thread; calls onSuccess once and clears the callback, so a
 * later success or failure post is ignored.
 */
package com.welvaren.sdk.base.permission;

class SuccessRunnable implements Runnable {

	final PermissionGranter granter;

	SuccessRunnable(PermissionGranter owner) {
		granter = owner;
	}

	@Override
	public void run() {
		if(granter.callback != null) {
			granter.callback.onSuccess();
			granter.callback = null;
		}
	}
}
