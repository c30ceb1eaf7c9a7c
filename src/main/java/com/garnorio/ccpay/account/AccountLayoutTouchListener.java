/*
 * Touch listener for the account list layout; onTouch reads the layout's visible bounds into a
 * local Rect and returns false, so each touch still reaches the view's normal handling.
 */
package com.garnorio.ccpay.account;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import com.garnorio.ccpay.widget.MoreAccountLayout;

final class AccountLayoutTouchListener implements View.OnTouchListener {
	private final MoreAccountLayout layout;

	AccountLayoutTouchListener(MoreAccountLayout accountLayout) {
		this.layout = accountLayout;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		Rect rect = new Rect();
		layout.getGlobalVisibleRect(rect);
		return false;
	}
}
