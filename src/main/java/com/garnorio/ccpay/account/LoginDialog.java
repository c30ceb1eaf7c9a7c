package com.garnorio.ccpay.account;

import android.content.Context;
import android.view.View;

// SKELETON: to be completed
public final class LoginDialog extends BaseDialog {
	LoginDismissListener dismissListener;
	public LoginDialog(Context context, String username, String password, LoginDismissListener dismissListener) { super(context); this.dismissListener = dismissListener; }
	static void dismissKeyboard(LoginDialog dialog) { }
	@Override protected final String getLayoutName() { return "dlg_login"; }
	@Override protected final void initView(View view) { }
}
