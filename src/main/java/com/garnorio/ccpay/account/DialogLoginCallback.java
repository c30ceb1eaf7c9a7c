/*
 * Bridges the logging-in dialog to the caller's OnLoginCallBack. Success closes the progress
 * dialog and forwards the user id, token and nickname; failure goes back to a prefilled login
 * dialog; cancel does nothing.
 */
package com.garnorio.ccpay.account;

import android.content.Context;

import com.garnorio.ccpay.sdk.OnLoginCallBack;

public final class DialogLoginCallback implements OnLoginCallBack {

	/**
	 * Package-private so LoggingInCancelClickListener can reuse the same manager, context,
	 * credentials and callback.
	 */
	AccountDialogManager manager;
	final OnLoginCallBack callback;
	final Context context;
	final String username;
	final String password;

	DialogLoginCallback(AccountDialogManager manager, OnLoginCallBack callback,
			Context context, String username, String password) {
		this.manager = manager;
		this.callback = callback;
		this.context = context;
		this.username = username;
		this.password = password;
	}

	@Override
	public final void onLoginSuccess(String userId, String token, String nick) {
		manager.dismissLoggingInDialog();
		if (callback != null) {
			callback.onLoginSuccess(userId, token, nick);
		}
	}

	@Override
	public final void onLoginCancel() {
	}

	@Override
	public final void onLoginFail() {
		manager.dismissLoggingInDialog();
		manager.showLoginDialog(context, username, password, callback);
	}

}
