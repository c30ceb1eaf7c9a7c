/*
 * Login-dialog button that swaps the login dialog for a ConfirmDialog, handing the stored
 * credentials and outer callback to a ConfirmLoginCallback.
 */
package com.garnorio.ccpay.account;

import android.content.Context;
import android.view.View;

import com.garnorio.ccpay.sdk.OnLoginCallBack;

final class OpenDialogClickListener implements android.view.View.OnClickListener {

	private LoginDialog dialog;

	OpenDialogClickListener(LoginDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		LoginDialog.dismissKeyboard(dialog);
		// With no dismiss listener there is nothing to carry over, so the click only hides the
		// keyboard.
		if (dialog.dismissListener != null) {
			LoginDismissListener listener = dialog.dismissListener;
			listener.manager.dismissLoginDialog();

			AccountDialogManager manager = listener.manager;
			Context context = listener.context;
			String username = listener.username;
			String password = listener.password;
			OnLoginCallBack callback = listener.callback;
			// Any earlier confirm dialog is closed before the new one replaces the field.
			manager.dismissConfirmDialog();
			manager.confirmDialog = new ConfirmDialog(context);
			manager.confirmDialog.loginListener = new ConfirmLoginCallback(
					manager, callback, context, username, password);
			manager.confirmDialog.show();
		}
	}
}
