/*
 * Routes LoginRequest results to the logging-in dialog's listener, skipping both toast and
 * listener when the dialog is already dismissed; onFinish then clears the dialog's loginTask.
 */
package com.garnorio.ccpay.account;

import com.garnorio.ccpay.task.TaskCallback;
import com.garnorio.ccpay.util.AppUtils;

final class LoginTaskListener extends TaskCallback {

	private LoggingInDialog dialog;

	LoginTaskListener(LoggingInDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onSuccess(Object param) {
		super.onSuccess(param);
		if (!dialog.isDismissed()) {
			AppUtils.showToast(dialog.mContext, "登录成功");
			if (dialog.listener != null) {
				// Reads userId, token and display name from dialog.loginTask, so this must run
				// before onFinish nulls that field.
				dialog.listener.onLoginSuccess(dialog.loginTask.userId,
						dialog.loginTask.mToken, dialog.loginTask.displayName);
			}
		}
	}

	@Override
	public final void onFailure(int errorCode, String errorMsg) {
		super.onFailure(errorCode, errorMsg);
		if (!dialog.isDismissed()) {
			AppUtils.showErrorToast(dialog.mContext, errorMsg);
			if (dialog.listener != null) {
				// DialogLoginCallback answers this by reopening the login dialog.
				dialog.listener.onLoginFail();
			}
		}
	}

	@Override
	public final void onFinish() {
		super.onFinish();
		LoggingInDialog.clearLoginTask(dialog);
	}
}
