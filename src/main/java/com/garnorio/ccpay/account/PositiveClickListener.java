/*
 * Confirm-button handler for NoticeDialog: it calls positiveListener when one is set, otherwise it
 * just dismisses the dialog.
 */
package com.garnorio.ccpay.account;

import android.view.View;

final class PositiveClickListener implements View.OnClickListener {

	private NoticeDialog dialog;

	PositiveClickListener(NoticeDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		if (dialog.positiveListener != null) {
			dialog.positiveListener.onClick(v);
		} else {
			dialog.dismiss();
		}
	}

}
