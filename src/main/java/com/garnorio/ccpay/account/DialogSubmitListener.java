/*
 * Handles the promotion dialog's confirm button. It takes the promotion, dismisses the dialog,
 * then branches on recharge: true opens wallet recharge, false opens the promotion's url in a web
 * page, so each click opens exactly one screen.
 */
package com.garnorio.ccpay.account;

import android.view.View;

import com.garnorio.ccpay.bean.PromotionInfo;
import com.garnorio.ccpay.util.AppUtils;

/**
 * Confirm button of the promotion dialog: a recharge promotion opens wallet recharge, any other
 * opens the promotion's page. The dialog is closed either way.
 */
final class DialogSubmitListener implements View.OnClickListener {

	private ActivityDialog dialog;

	DialogSubmitListener(ActivityDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		// Read before dismiss, which drops the promotion.
		PromotionInfo activity = dialog.activity;
		dialog.dismiss();
		if (activity.recharge) {
			AppUtils.startWalletRecharge(dialog.mContext);
		} else {
			AppUtils.startWebView(dialog.mContext, "活动详情", activity.url);
		}
	}
}
