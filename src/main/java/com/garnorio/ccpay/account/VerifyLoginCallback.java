/*
 * Listener for the VerifyDialog. Success closes it and forwards the ids to the outer callback,
 * cancel returns to a prefilled login dialog, and failure is ignored. The progress hooks show or
 * hide the manager's loading dialog.
 */
package com.garnorio.ccpay.account;

import android.content.Context;

import com.garnorio.ccpay.sdk.OnLoginCallBack;

final class VerifyLoginCallback implements LoginFlowListener {

	private AccountDialogManager manager;
	private final OnLoginCallBack callback;
	private final Context context;
	private final String username;
	private final String password;

	VerifyLoginCallback(AccountDialogManager manager, OnLoginCallBack callback,
			Context context, String username, String password) {
		this.manager = manager;
		this.callback = callback;
		this.context = context;
		this.username = username;
		this.password = password;
	}

	@Override
	public final void onLoginSuccess(String userId, String token, String nick) {
		manager.dismissVerifyDialog();
		if (callback != null) {
			callback.onLoginSuccess(userId, token, nick);
		}
	}

	@Override
	public final void onLoginCancel() {
		// Cancel only drops the manager's reference before the login dialog is opened with the
		// stored credentials.
		manager.verifyDialog = null;
		manager.showLoginDialog(context, username, password, callback);
	}

	@Override
	public final void onLoginFail() {
	}

	@Override
	public final void onShowProgress() {
		AccountDialogManager.showLoadingDialog(manager, context, "正在注册中,请稍后...");
	}

	@Override
	public final void onHideProgress() {
		manager.dismissProgress();
	}

}
