/*
 * Dismiss listener for the login dialog that also carries the manager, context, credentials and
 * outer callback. The login dialog's click listeners read these package-private fields to open the
 * next dialog.
 */
package com.garnorio.ccpay.account;

import android.content.Context;
import android.content.DialogInterface;

import com.garnorio.ccpay.sdk.OnLoginCallBack;

public final class LoginDismissListener implements DialogInterface.OnDismissListener {

	AccountDialogManager manager;
	final OnLoginCallBack callback;
	final Context context;
	final String username;
	final String password;

	LoginDismissListener(AccountDialogManager manager, OnLoginCallBack callback,
			Context context, String username, String password) {
		this.manager = manager;
		this.callback = callback;
		this.context = context;
		this.username = username;
		this.password = password;
	}

	@Override
	public final void onDismiss(DialogInterface dialog) {
		// Clears the manager's reference, then reports a cancel to the outer callback.
		manager.loginDialog = null;
		if (callback != null) {
			callback.onLoginCancel();
		}
	}

}
