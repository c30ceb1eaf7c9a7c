/*
 * Carries the login dialog's name and password, which the quick-login dialog reads and which are
 * reused to reopen the login form. Cancel and failure share one path. Progress goes through the
 * manager's shared loading dialog with a fixed message.
 */
package com.garnorio.ccpay.account;

import android.content.Context;

import com.garnorio.ccpay.sdk.OnLoginCallBack;

/**
 * Handles quick-login outcomes. Success closes the notice dialog and forwards the result; cancel or
 * failure reopens the login dialog; progress uses the shared loading dialog.
 */
final class QuickLoginCallback implements LoginFlowListener {

	private AccountDialogManager manager;
	private final Context context;
	/**
	 * The account the login dialog held, read by the quick-login dialog.
	 */
	final String username;
	final String password;
	private final OnLoginCallBack callback;

	QuickLoginCallback(AccountDialogManager manager, Context context,
			String username, String password, OnLoginCallBack callback) {
		this.manager = manager;
		this.context = context;
		this.username = username;
		this.password = password;
		this.callback = callback;
	}

	@Override
	public final void onLoginSuccess(String userId, String token, String nick) {
		// The notice dialog closes before the game callback runs, and a null callback drops the
		// result.
		manager.dismissNoticeDialog();
		if (callback != null) {
			callback.onLoginSuccess(userId, token, nick);
		}
	}

	@Override
	public final void onLoginCancel() {
		manager.dismissNoticeDialog();
		// Reopens the form with the constructor's name and password, so an account the quick-login
		// dialog took from history is not carried back.
		manager.showLoginDialog(context, username, password, callback);
	}

	/**
	 * There is nothing to edit in the quick-login dialog, so a failed login goes back to the form.
	 */
	@Override
	public final void onLoginFail() {
		onLoginCancel();
	}

	@Override
	public final void onShowProgress() {
		AccountDialogManager.showLoadingDialog(manager, context, "正在登录中,请稍后...");
	}

	@Override
	public final void onHideProgress() {
		manager.dismissProgress();
	}
}
