package com.garnorio.ccpay.account;

import android.content.Context;
import android.view.View;

// SKELETON: to be completed
final class DialogCloseListener implements View.OnClickListener {
	DialogCloseListener(ActivityDialog dialog) { }
	public void onClick(View v) { }
}
