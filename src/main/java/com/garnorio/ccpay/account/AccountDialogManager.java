/*
 * Process-wide holder for the account flow's dialogs. Each show method first dismisses and nulls
 * the previous dialog of its kind, then builds a new one wired to a callback object. That object
 * carries the context, the stored username and password and the caller's OnLoginCallBack into
 * whichever dialog comes next. Callbacks and click listeners in this package read and clear the
 * package-private fields directly, so a field is null whenever no dialog of that kind is held.
 * Only getInstance is synchronized; the fields themselves are unguarded.
 */
package com.garnorio.ccpay.account;

import android.content.Context;

import com.garnorio.ccpay.bean.PromotionInfo;
import com.garnorio.ccpay.sdk.OnLoginCallBack;

public final class AccountDialogManager {

	private static AccountDialogManager instance;
	LoginDialog loginDialog;
	private LoggingInDialog loggingInDialog;
	ConfirmDialog confirmDialog;
	QuickLoginDialog quickLoginDialog;
	NoticeDialog commonDialog;
	NoticeDialog screenshotDialog;
	VerifyDialog verifyDialog;
	private ActivityDialog activityDialog;
	OneKeyRegisterDialog creatingDialog;
	LoadingDialog progressDialog;

	/**
	 * Created on the first call; synchronized so two threads calling at once cannot build two
	 * managers.
	 */
	public static synchronized AccountDialogManager getInstance() {
		if (instance == null) {
			instance = new AccountDialogManager();
		}
		return instance;
	}

	public final void dismissLoginDialog() {
		if (loginDialog != null) {
			loginDialog.dismiss();
			loginDialog = null;
		}
	}

	public final void showLoginDialog(Context context, String username,
			String password, OnLoginCallBack callback) {
		// dismissLoginDialog leaves loginDialog null, so the check below always passes and every
		// call builds a fresh LoginDialog with the given credentials.
		dismissLoginDialog();
		if (loginDialog == null) {
			loginDialog = new LoginDialog(context, username, password,
					new LoginDismissListener(this, callback, context, username, password));
		}
		loginDialog.show();
	}

	public final void showLoggingInDialog(Context context, String username,
			String password, OnLoginCallBack callback) {
		dismissLoggingInDialog();
		if (loggingInDialog == null) {
			// The username is substituted for %s, e.g. "abc" gives the progress text with "abc" in
			// that place.
			String message = String.format("蛙蛙用户 %s 登录中...",
					username);
			loggingInDialog = new LoggingInDialog(context, message);
			// The request is set up before show; the DialogLoginCallback built here closes this
			// dialog on success and swaps back to the login dialog on failure.
			loggingInDialog.login(username, password,
					new DialogLoginCallback(this, callback, context, username, password));
		}

		loggingInDialog.show();
	}

	public final void dismissLoggingInDialog() {
		if (loggingInDialog != null) {
			loggingInDialog.dismiss();
			loggingInDialog = null;
		}
	}

	/**
	 * Despite its name this shows the QuickLoginDialog, and dismissNoticeDialog closes that same
	 * dialog; cancelFlag is passed through unchanged.
	 */
	public final void showNoticeDialog(Context context, String username,
			String password, String cancelFlag, OnLoginCallBack callback) {
		dismissNoticeDialog();
		if (quickLoginDialog == null) {
			quickLoginDialog = new QuickLoginDialog(context, cancelFlag,
					new QuickLoginCallback(this, context, username, password, callback));
		}

		quickLoginDialog.show();
	}

	public final void dismissNoticeDialog() {
		if (quickLoginDialog != null) {
			quickLoginDialog.dismiss();
			quickLoginDialog = null;
		}
	}

	final void dismissCommonDialog() {
		if (commonDialog != null) {
			commonDialog.dismiss();
			commonDialog = null;
		}
	}

	/**
	 * Static and taking the manager explicitly; the VerifyDialog's message, account and
	 * manualInput fields are set before show, and its listener reopens the login dialog on cancel.
	 */
	static void showVerifyDialog(AccountDialogManager manager, Context context,
			String message, String username, String password, String account,
			boolean manualInput, OnLoginCallBack callback) {
		manager.dismissVerifyDialog();
		if (manager.verifyDialog == null) {
			manager.verifyDialog = new VerifyDialog(context);
			manager.verifyDialog.message = message;
			manager.verifyDialog.account = account;
			manager.verifyDialog.manualInput = manualInput;
			manager.verifyDialog.loginListener = new VerifyLoginCallback(manager,
					callback, context, username, password);
		}
		manager.verifyDialog.show();
	}

	final void dismissVerifyDialog() {
		if (verifyDialog != null) {
			verifyDialog.dismiss();
			verifyDialog = null;
		}
	}

	final void dismissCreatingDialog() {
		if (creatingDialog != null) {
			creatingDialog.dismiss();
			creatingDialog = null;
		}
	}

	/**
	 * Replaces any loading dialog with a new one showing message; callbacks pair this with
	 * dismissProgress.
	 */
	static void showLoadingDialog(AccountDialogManager manager, Context context,
			String message) {
		manager.dismissProgress();
		if (manager.progressDialog == null) {
			manager.progressDialog = new LoadingDialog(context, message, false);
			manager.progressDialog.show();
		}
	}

	final void dismissProgress() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	/**
	 * The old dialog's activity is cleared along with the reference; activity must be set before
	 * show because ActivityDialog.initView reads it.
	 */
	public final void showActivityDialog(Context context, PromotionInfo activity) {
		if (activityDialog != null) {
			activityDialog.dismiss();
			activityDialog.activity = null;
			activityDialog = null;
		}

		if (activityDialog == null) {
			activityDialog = new ActivityDialog(context);
			activityDialog.activity = activity;
			activityDialog.show();
		}
	}

	final void dismissScreenshotDialog() {
		if (screenshotDialog != null) {
			screenshotDialog.dismiss();
			screenshotDialog = null;
		}
	}

	final void dismissConfirmDialog() {
		if (confirmDialog != null) {
			confirmDialog.dismiss();
			confirmDialog = null;
		}
	}
}
