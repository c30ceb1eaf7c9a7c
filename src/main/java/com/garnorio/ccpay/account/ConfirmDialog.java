package com.garnorio.ccpay.account;

import android.content.Context;
import android.view.View;

// SKELETON: to be completed
public final class ConfirmDialog extends BaseDialog {
	LoginFlowListener loginListener;
	public ConfirmDialog(Context context) { super(context); }
	@Override protected final String getLayoutName() { return "dlg_confirm"; }
	@Override protected final void initView(View view) { }
}
