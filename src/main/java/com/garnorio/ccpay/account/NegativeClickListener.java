/*
 * Close-button handler for NoticeDialog: it calls negativeListener when one is set, otherwise it
 * just dismisses the dialog.
 */
package com.garnorio.ccpay.account;

import android.view.View;

final class NegativeClickListener implements View.OnClickListener {

	private NoticeDialog dialog;

	NegativeClickListener(NoticeDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		if (dialog.negativeListener != null) {
			dialog.negativeListener.onClick(v);
		} else {
			dialog.dismiss();
		}
	}

}
