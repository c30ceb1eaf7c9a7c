/*
 * Runs on each tap of the login button. It trims both inputs and stops at the first check that
 * fails. When both pass, it hides the keyboard and passes the name, password and game callback to
 * the manager held by the dialog's dismiss listener.
 */
package com.garnorio.ccpay.account;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.garnorio.ccpay.util.AppUtils;

/**
 * Checks the name and password, then replaces the login dialog with the logging-in dialog for
 * those values.
 */
final class LoginClickListener implements View.OnClickListener {

	private LoginDialog dialog;
	private final EditText nameInput;
	private final EditText passwordInput;

	LoginClickListener(LoginDialog dialog, EditText nameInput,
			EditText passwordInput) {
		this.dialog = dialog;
		this.nameInput = nameInput;
		this.passwordInput = passwordInput;
	}

	@Override
	public final void onClick(View v) {
		String username = AppUtils.getTextTrimmed(nameInput);
		String password = AppUtils.getTextTrimmed(passwordInput);
		// Both inputs are trimmed first, so a name made only of spaces counts as empty.
		if (TextUtils.isEmpty(username)) {
			AppUtils.showErrorToast(dialog.mContext, "昵称不能为空~");
		} else if (!AppUtils.validatePassword(passwordInput)) {
			// A failed password check only makes the password field focusable again, and no
			// request is made.
			passwordInput.setFocusable(true);
			passwordInput.setFocusableInTouchMode(true);
		} else {
			LoginDialog.dismissKeyboard(dialog);
			// Without a dismiss listener there is no manager or callback to hand over to, so only
			// the keyboard is hidden.
			if (dialog.dismissListener != null) {
				LoginDismissListener listener = dialog.dismissListener;
				// The login dialog is closed first, then the logging-in dialog opens with the
				// trimmed values.
				listener.manager.dismissLoginDialog();
				listener.manager.showLoggingInDialog(
						listener.context, username, password,
						listener.callback);
			}
		}
	}
}
