/*
 * Handles the promotion dialog's close button. It takes the promotion, dismisses the dialog, and
 * only for a recharge promotion opens the promotion's url in a web page titled 活动详情, using the
 * dialog's context.
 */
package com.garnorio.ccpay.account;

import android.view.View;

import com.garnorio.ccpay.bean.PromotionInfo;
import com.garnorio.ccpay.util.AppUtils;

/**
 * Close button of the promotion dialog: for a recharge promotion it reads as view details and opens
 * the promotion's page; otherwise it only closes the dialog.
 */
final class DialogCloseListener implements View.OnClickListener {

	private ActivityDialog dialog;

	DialogCloseListener(ActivityDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		// Read before dismiss, which drops the promotion.
		PromotionInfo activity = dialog.activity;
		dialog.dismiss();
		if (activity.recharge) {
			AppUtils.startWebView(dialog.mContext, "活动详情", activity.url);
		}
	}
}
