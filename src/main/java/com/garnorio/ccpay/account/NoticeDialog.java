/*
 * Generic two-button notice dialog whose public title, content, button labels and click listeners
 * are assigned before show and read once in initView.
 */
package com.garnorio.ccpay.account;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

public final class NoticeDialog extends BaseDialog {

	public String title;
	public String content;
	public String positiveText;
	public String negativeText;
	public View.OnClickListener positiveListener;
	public View.OnClickListener negativeListener;

	public NoticeDialog(Context context) {
		super(context);
	}

	@Override
	protected final String getLayoutName() {
		return "dlg_notice";
	}

	@Override
	public final void initView(View view) {
		TextView titleView = (TextView) view.findViewById(getResId("dlg_title"));
		// Title and content are set as given, even when null.
		titleView.setText(title);

		TextView contentView = (TextView) view.findViewById(getResId("dlg_notice_content"));
		contentView.setText(content);

		TextView sureView = (TextView) view.findViewById(getResId("dlg_sure"));
		// Button labels replace the layout defaults only when non-empty.
		if (!TextUtils.isEmpty(positiveText)) {
			sureView.setText(positiveText);
		}

		// Both buttons go through wrappers that fall back to dismiss when no listener was
		// assigned.
		sureView.setOnClickListener(new PositiveClickListener(this));

		TextView closeView = (TextView) view.findViewById(getResId("dlg_close"));
		if (!TextUtils.isEmpty(negativeText)) {
			closeView.setText(negativeText);
		}

		closeView.setOnClickListener(new NegativeClickListener(this));
	}
}
