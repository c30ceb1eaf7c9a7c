package com.garnorio.ccpay.account;

import android.content.Context;
import android.view.View;

// SKELETON: to be completed
public final class QuickLoginDialog extends BaseDialog {
	public QuickLoginDialog(Context context, String cancelFlag, QuickLoginCallback callback) { super(context); }
	@Override protected final String getLayoutName() { return "dlg_quick_login"; }
	@Override protected final void initView(View view) { }
}
