/*
 * Logs in with one tap. The constructor takes the name and password from the callback, or from the
 * newest saved account when the name is empty. The request reports through a FlowTaskCallback on
 * the same callback, so failure returns to the login form, while success shows a toast and
 * forwards the id, token and name. dismiss marks the running request cancelled.
 */
package com.garnorio.ccpay.account;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.garnorio.ccpay.net.request.LoginRequest;
import com.garnorio.ccpay.util.AppUtils;

import java.util.List;

/**
 * 快速登录框：登录框里的账号，没有时用最近登录的账号，点一下即登录。cancelFlag为空时有取消按钮，
 * 不为空时只能登录
 */
public final class QuickLoginDialog extends BaseDialog {

	private final boolean hasCancel;
	private final QuickLoginCallback callback;
	private String username;
	private String password;
	private LoginRequest task;

	public QuickLoginDialog(Context context, String cancelFlag, QuickLoginCallback callback) {
		super(context);
		this.callback = callback;
		// An empty or null cancelFlag lets Back cancel and shows the close button. Any other value
		// hides the close button and makes Back do nothing.
		hasCancel = TextUtils.isEmpty(cancelFlag);
		setCancelable(hasCancel);
		setCanceledOnTouchOutside(false);
		setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				QuickLoginDialog.this.callback.onLoginCancel();
			}
		});
		username = callback.username;
		password = callback.password;
		// Only the newest saved pair is used: with [b, a] stored and no name given, b is shown and
		// sent.
		if (TextUtils.isEmpty(username)) {
			List accounts = AccountStore.getAccounts(context);
			if (!accounts.isEmpty()) {
				String[] account = (String[]) accounts.get(0);
				username = account[0];
				password = account[1];
			}
		}
	}

	@Override
	protected final String getLayoutName() {
		return "dlg_quick_login";
	}

	@Override
	protected final void initView(View view) {
		TextView accountView = (TextView) view.findViewById(getResId("dlg_quick_login_account"));
		if (TextUtils.isEmpty(username)) {
			accountView.setText("无任何账号记录~");
		} else {
			accountView.setText(String.format("蛙蛙用户 %s", username));
		}
		view.findViewById(getResId("dlg_sure")).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						login();
					}
				});
		View closeView = view.findViewById(getResId("dlg_close"));
		if (hasCancel) {
			closeView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					cancel();
				}
			});
		} else {
			closeView.setVisibility(View.GONE);
		}
	}

	/**
	 * 没有账号时回到登录框
	 */
	private void login() {
		// With no name from either source there is nothing to send, so the flow goes straight to
		// the cancel path.
		if (TextUtils.isEmpty(username)) {
			AppUtils.showErrorToast(mContext, "无任何账号记录~");
			callback.onLoginCancel();
			return;
		}
		task = new LoginRequest(mContext, username, password,
				new FlowTaskCallback(mContext, callback) {
					@Override
					public void onSuccess(Object data) {
						AppUtils.showToast(mContext, "登录成功");
						listener.onLoginSuccess(task.userId, task.mToken, task.displayName);
					}
				});
		task.start();
	}

	@Override
	public final void dismiss() {
		super.dismiss();
		// 关闭后不再转发请求结果
		if (task != null) {
			task.mCancel = true;
		}
	}
}
