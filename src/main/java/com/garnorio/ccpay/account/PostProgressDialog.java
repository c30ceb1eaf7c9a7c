/*
 * Non-cancelable dialog showing a message and a PostProgressView; setProgress forwards values to
 * that view once initView has found it, and values sent before that are dropped.
 */
package com.garnorio.ccpay.account;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.garnorio.ccpay.util.AppUtils;
import com.garnorio.ccpay.view.PostProgressView;

public final class PostProgressDialog extends BaseDialog {

	private String message;
	private PostProgressView progressView;

	public PostProgressDialog(Context context, String message) {
		super(context);
		setCancelable(false);
		this.message = message;
	}

	@Override
	protected final String getLayoutName() {
		return "dlg_post";
	}

	@Override
	protected final void initView(View view) {
		// Views are looked up through AppUtils.getResourceId with the "id" type instead of
		// getResId.
		TextView msgView = (TextView) view.findViewById(AppUtils.getResourceId(mContext, "dlg_post_content", "id"));
		msgView.setText(message);

		progressView = (PostProgressView) view.findViewById(AppUtils.getResourceId(mContext, "dlg_post_progress", "id"));
	}

	public final void setProgress(int progress) {
		if (progressView != null) {
			progressView.setProgress(progress);
		}
	}
}
