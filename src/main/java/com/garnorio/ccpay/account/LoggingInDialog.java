/*
 * Progress dialog that runs one login. login builds a LoginRequest reporting to LoginTaskListener
 * and starts it through LoginTaskStarter, and that listener routes results to the
 * DialogLoginCallback. dismiss clears the task, listener and view, so a later result finds no
 * listener to call.
 */
package com.garnorio.ccpay.account;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.garnorio.ccpay.net.request.LoginRequest;

/**
 * 登录进度框
 */
public final class LoggingInDialog extends BaseDialog {

	private String message;
	private TextView loadingNotice;
	/**
	 * Set by login, cleared by clearLoginTask when the request finishes and by dismiss.
	 */
	LoginRequest loginTask;
	DialogLoginCallback listener;

	static void clearLoginTask(LoggingInDialog dialog) {
		dialog.loginTask = null;
	}

	public LoggingInDialog(Context context, String message) {
		super(context);
		this.message = message;
		// Neither the back key nor a touch outside closes it.
		setCancelable(false);
		setCanceledOnTouchOutside(false);
	}

	@Override
	protected final String getLayoutName() {
		return "dlg_login_ing";
	}

	@Override
	protected final void initView(View view) {
		loadingNotice = (TextView) view
				.findViewById(getResId("dlg_tv_loading_notices"));
		// An empty message keeps the layout's default text.
		if (!TextUtils.isEmpty(message)) {
			loadingNotice.setText(message);
		}
		TextView gotoLoginBtn = (TextView) view
				.findViewById(getResId("dlg_tv_goto_login"));
		gotoLoginBtn.setOnClickListener(new LoggingInCancelClickListener(this));
	}

	/**
	 * 发起登录请求
	 */
	public final void login(String username, String password,
			DialogLoginCallback listener) {
		this.listener = listener;
		loginTask = new LoginRequest(mContext, username, password,
				new LoginTaskListener(this));
		// The request is not started here; LoginTaskStarter runs 3000 ms later.
		postDelayed(new LoginTaskStarter(this), 3000L);
	}

	@Override
	public final void dismiss() {
		super.dismiss();
		loadingNotice = null;
		listener = null;
		loginTask = null;
	}

	@Override
	public final void cancel() {
		super.cancel();
	}
}
