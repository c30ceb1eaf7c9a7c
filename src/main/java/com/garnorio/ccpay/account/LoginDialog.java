/*
 * Builds the login form. The constructor's values fill both inputs, the account history list is
 * bound to the inputs and its toggle, and every button gets a listener that holds this dialog. The
 * LoginDismissListener serves as the dialog's dismiss listener and also holds the manager, context
 * and callback that the button listeners use to open the next dialog.
 */
package com.garnorio.ccpay.account;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.garnorio.ccpay.util.AppUtils;
import com.garnorio.ccpay.widget.MoreAccountLayout;

/**
 * 登录框：账号、密码、历史账号列表，以及登录、快速登录、一键注册和用户名注册按钮
 */
public final class LoginDialog extends BaseDialog {

	LoginDismissListener dismissListener;
	private String username;
	private String password;

	public LoginDialog(Context context, String username, String password,
			LoginDismissListener dismissListener) {
		super(context);
		this.username = username;
		this.password = password;
		this.dismissListener = dismissListener;
		// Registered as the platform dismiss listener as well, so it runs on every way the dialog
		// closes.
		setOnDismissListener(dismissListener);
	}

	/**
	 * 隐藏软键盘
	 */
	static void dismissKeyboard(LoginDialog dialog) {
		// Without a window there is no view to hide the keyboard from, so nothing happens.
		if (dialog.getWindow() != null) {
			AppUtils.hideSoftInput(dialog.mContext, dialog.getWindow()
					.getDecorView());
		}
	}

	@Override
	protected final String getLayoutName() {
		return "dlg_login";
	}

	@Override
	protected final void initView(View view) {
		EditText nameInput = (EditText) view
				.findViewById(getResId("dlg_login_account"));
		nameInput.setText(username);
		nameInput.addTextChangedListener(new ClearTextWatcher(nameInput));

		EditText passwordInput = (EditText) view
				.findViewById(getResId("dlg_login_password"));
		passwordInput.setText(password);
		passwordInput.addTextChangedListener(new ClearTextWatcher(passwordInput));

		MoreAccountLayout accountLayout = (MoreAccountLayout) view
				.findViewById(getResId("dlg_login_accounts"));
		View toggle = view.findViewById(getResId("dlg_login_more"));
		accountLayout.bindInputs(nameInput, passwordInput, toggle);
		toggle.setOnClickListener(new AccountToggleClickListener(this,
				accountLayout, nameInput));
		// Touches on the root view go to the history list's touch listener.
		view.setOnTouchListener(new AccountLayoutTouchListener(accountLayout));

		view.findViewById(getResId("dlg_login_submit")).setOnClickListener(
				new LoginClickListener(this, nameInput, passwordInput));
		view.findViewById(getResId("dlg_login_quick")).setOnClickListener(
				new QuickLoginClickListener(this));
		view.findViewById(getResId("dlg_login_phone")).setOnClickListener(
				new PhoneLoginClickListener(this));
		view.findViewById(getResId("dlg_login_register")).setOnClickListener(
				new OpenDialogClickListener(this));
	}
}
