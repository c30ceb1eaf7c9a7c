package com.garnorio.ccpay.account;

import android.content.Context;
import android.view.View;

// SKELETON: to be completed
final class DialogSubmitListener implements View.OnClickListener {
	DialogSubmitListener(ActivityDialog dialog) { }
	public void onClick(View v) { }
}
