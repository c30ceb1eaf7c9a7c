package com.garnorio.ccpay.account;

import android.content.Context;
import android.view.View;

// SKELETON: to be completed
public final class VerifyDialog extends BaseDialog {
	String message; String account; boolean manualInput; LoginFlowListener loginListener;
	public VerifyDialog(Context context) { super(context); }
	@Override protected final String getLayoutName() { return "dlg_verify"; }
	@Override protected final void initView(View view) { }
}
