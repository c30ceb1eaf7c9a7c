/*
 * Click handler that opens or closes the account list under the login account field; with no
 * stored accounts it only shows an error toast.
 */
package com.garnorio.ccpay.account;

import android.view.View;
import android.widget.EditText;

import com.garnorio.ccpay.util.AppUtils;
import com.garnorio.ccpay.widget.MoreAccountLayout;

final class AccountToggleClickListener implements View.OnClickListener {
	private LoginDialog dialog;
	private final MoreAccountLayout accountLayout;
	private final EditText accountInput;

	AccountToggleClickListener(LoginDialog dialog,
			MoreAccountLayout accountLayout, EditText accountInput) {
		this.dialog = dialog;
		this.accountLayout = accountLayout;
		this.accountInput = accountInput;
	}

	@Override
	public final void onClick(View v) {
		if (accountLayout.hasAccounts()) {
			// The button's selected state flips on each toggle so it tracks whether the list is
			// open; before the list is shown it is given the account currently typed in
			// accountInput.
			v.setSelected(!v.isSelected());
			if (accountLayout.getVisibility() == View.VISIBLE) {
				accountLayout.setVisibility(View.GONE);
			} else {
				accountLayout.setCurrentAccount(accountInput.getText()
						.toString());
				accountLayout.setVisibility(View.VISIBLE);
			}
		} else {
			AppUtils.showErrorToast(dialog.mContext, "无任何账号记录~");
		}
	}
}
