/*
 * Handles the go-to-login button of the logging-in dialog: it flags the pending request as
 * cancelled, then does what a failed login does.
 */
package com.garnorio.ccpay.account;

import android.view.View;

final class LoggingInCancelClickListener implements View.OnClickListener {

	private LoggingInDialog dialog;

	LoggingInCancelClickListener(LoggingInDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		if (dialog.loginTask != null) {
			dialog.loginTask.mCancel = true;
		}
		if (dialog.listener != null) {
			// Taken into a local first because dismissLoggingInDialog ends in
			// LoggingInDialog.dismiss, which sets dialog.listener to null.
			DialogLoginCallback listener = dialog.listener;
			listener.manager.dismissLoggingInDialog();
			listener.manager.showLoginDialog(listener.context,
					listener.username, listener.password, listener.callback);
		}
	}

}
