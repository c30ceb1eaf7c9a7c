/*
 * Keeps the login dialog's name and password only to reopen the form after a cancel or failure. On
 * success it shows the newest saved pair in a notice, replacing any screenshot dialog the manager
 * holds. It forwards the login even when no account is saved. Both progress calls do nothing.
 */
package com.garnorio.ccpay.account;

import android.content.Context;

import com.garnorio.ccpay.sdk.OnLoginCallBack;

import java.util.List;

/**
 * Handles one-key register outcomes. Success closes the creating dialog, shows the new account and
 * its password in the screenshot notice and forwards the login; failure or cancel reopens the login
 * dialog with the original credentials.
 */
final class RegisterCallback implements LoginFlowListener {

	private AccountDialogManager manager;
	private final Context context;
	private final OnLoginCallBack callback;
	private final String username;
	private final String password;

	RegisterCallback(AccountDialogManager manager, Context context,
			OnLoginCallBack callback, String username, String password) {
		this.manager = manager;
		this.context = context;
		this.callback = callback;
		this.username = username;
		this.password = password;
	}

	@Override
	public final void onLoginSuccess(String userId, String token, String nick) {
		manager.dismissCreatingDialog();
		// The register request has just saved the new account, so it is the newest one.
		List accounts = AccountStore.getAccounts(context);
		if (!accounts.isEmpty()) {
			String[] account = (String[]) accounts.get(0);
			// Any earlier screenshot notice is closed before the new one is stored, so the manager
			// holds only one.
			manager.dismissScreenshotDialog();
			manager.screenshotDialog = new NoticeDialog(context);
			manager.screenshotDialog.title = "账号创建成功";
			manager.screenshotDialog.content = String.format(
					"账号: %s\n密码: %s\n请截图保存好你的账号和密码~", account[0],
					account[1]);
			manager.screenshotDialog.positiveText = "保存截图";
			manager.screenshotDialog.positiveListener = new ScreenshotClickListener(
					manager, context);
			manager.screenshotDialog.negativeText = "进入游戏";
			manager.screenshotDialog.show();
		}
		// Forwarded after the notice is shown, so the game learns of the login while the notice is
		// still open. A null callback drops it.
		if (callback != null) {
			callback.onLoginSuccess(userId, token, nick);
		}
	}

	@Override
	public final void onLoginCancel() {
		manager.dismissCreatingDialog();
		manager.showLoginDialog(context, username, password, callback);
	}

	@Override
	public final void onLoginFail() {
		// Failure takes the same path as cancel and returns to the login form with the original
		// values.
		manager.dismissCreatingDialog();
		manager.showLoginDialog(context, username, password, callback);
	}

	/**
	 * The creating dialog shows its own progress.
	 */
	@Override
	public final void onShowProgress() {
	}

	@Override
	public final void onHideProgress() {
	}
}
