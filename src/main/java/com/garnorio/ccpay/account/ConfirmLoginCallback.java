/*
 * Listener for the ConfirmDialog opened from the login dialog. It holds the context, stored
 * credentials and outer callback so it can forward a success or return to the login dialog.
 */
package com.garnorio.ccpay.account;

import android.content.Context;

import com.garnorio.ccpay.sdk.OnLoginCallBack;

final class ConfirmLoginCallback implements LoginFlowListener {

	private AccountDialogManager manager;
	private final OnLoginCallBack callback;
	private final Context context;
	private final String username;
	private final String password;

	ConfirmLoginCallback(AccountDialogManager manager,
			OnLoginCallBack callback, Context context,
			String username, String password) {
		this.manager = manager;
		this.callback = callback;
		this.context = context;
		this.username = username;
		this.password = password;
	}

	@Override
	public final void onLoginSuccess(String userId, String token, String nick) {
		// The confirm dialog is closed before the outer callback hears of the success.
		manager.dismissConfirmDialog();
		if (callback != null) {
			callback.onLoginSuccess(userId, token, nick);
		}
	}

	@Override
	public final void onLoginCancel() {
		// Cancel drops the manager's verifyDialog reference, then opens a fresh login dialog
		// prefilled with the stored username and password.
		manager.verifyDialog = null;
		manager.showLoginDialog(context, username, password, callback);
	}

	@Override
	public final void onLoginFail() {
	}

	@Override
	public final void onShowProgress() {
		AccountDialogManager.showLoadingDialog(manager, context,
				"正在注册中,请稍后...");
	}

	@Override
	public final void onHideProgress() {
		manager.dismissProgress();
	}
}
