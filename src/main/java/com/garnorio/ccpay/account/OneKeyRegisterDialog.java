package com.garnorio.ccpay.account;

import android.content.Context;
import android.view.View;

// SKELETON: to be completed
public final class OneKeyRegisterDialog extends BaseDialog {
	String account; String smsContent; LoginFlowListener registerArgs;
	public OneKeyRegisterDialog(Context context, String message) { super(context); }
	@Override protected final String getLayoutName() { return "dlg_onekey_register"; }
	@Override protected final void initView(View view) { }
}
