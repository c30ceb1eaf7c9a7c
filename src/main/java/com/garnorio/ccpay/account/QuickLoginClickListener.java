/*
 * Login-dialog button that closes the login dialog and opens the QuickLoginDialog via
 * showNoticeDialog, passing the stored credentials, the outer callback and an empty cancelFlag.
 */
package com.garnorio.ccpay.account;

import android.view.View;

final class QuickLoginClickListener implements android.view.View.OnClickListener {

	private LoginDialog dialog;

	QuickLoginClickListener(LoginDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		LoginDialog.dismissKeyboard(dialog);
		if (dialog.dismissListener != null) {
			LoginDismissListener listener = dialog.dismissListener;
			listener.manager.dismissLoginDialog();
			listener.manager.showNoticeDialog(listener.context,
					listener.username, listener.password, "", listener.callback);
		}
	}
}
