/*
 * A progress dialog whose message is fixed at construction and written into the layout once, in
 * initView, when the dialog is first shown.
 */
package com.garnorio.ccpay.account;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

/**
 * 加载进度框：转圈和提示文字
 */
public final class LoadingDialog extends BaseDialog {

	private String message;

	/**
	 * Back cancels only when cancelable is true, and a touch outside never cancels. The
	 * two-argument constructor makes the dialog cancelable.
	 */
	public LoadingDialog(Context context, String message, boolean cancelable) {
		super(context);
		this.message = message;
		setCancelable(cancelable);
		setCanceledOnTouchOutside(false);
	}

	public LoadingDialog(Context context, String message) {
		this(context, message, true);
	}

	@Override
	protected final String getLayoutName() {
		return "dlg_loading";
	}

	@Override
	protected final void initView(View view) {
		TextView messageView = (TextView) view.findViewById(getResId("dlg_loading_message"));
		messageView.setText(message);
	}
}
