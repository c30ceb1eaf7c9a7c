/*
 * Registers a new account by name. submit trims both inputs and asks the server whether the name
 * exists; only when it does not does it send the register request with the same name and password.
 * Both requests report through loginListener. The task field always holds the latest request, so
 * dismiss stops whichever one is running.
 */
package com.garnorio.ccpay.account;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.garnorio.ccpay.net.BaseRequest;
import com.garnorio.ccpay.net.request.CheckAccountRequest;
import com.garnorio.ccpay.net.request.RegisterByUsernameRequest;
import com.garnorio.ccpay.task.TaskCallback;
import com.garnorio.ccpay.util.AppUtils;

/**
 * 用户名注册框：先确认用户名没有被注册，再用用户名和密码注册，结果交给loginListener
 */
public final class ConfirmDialog extends BaseDialog {

	/**
	 * Must be set before the dialog can be cancelled or submitted, because both paths call it
	 * directly.
	 */
	LoginFlowListener loginListener;
	private EditText nameInput;
	private EditText passwordInput;
	private BaseRequest task;

	public ConfirmDialog(Context context) {
		super(context);
		setCanceledOnTouchOutside(false);
		setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				loginListener.onLoginCancel();
			}
		});
	}

	@Override
	protected final String getLayoutName() {
		return "dlg_confirm";
	}

	@Override
	protected final void initView(View view) {
		nameInput = (EditText) view.findViewById(getResId("dlg_confirm_account"));
		passwordInput = (EditText) view.findViewById(getResId("dlg_confirm_password"));
		view.findViewById(getResId("dlg_sure")).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						submit();
					}
				});
		view.findViewById(getResId("dlg_close")).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						cancel();
					}
				});
	}

	private void submit() {
		final String username = AppUtils.getTextTrimmed(nameInput);
		final String password = AppUtils.getTextTrimmed(passwordInput);
		if (TextUtils.isEmpty(username)) {
			AppUtils.showErrorToast(mContext, "用户名不能为空~");
		} else if (AppUtils.validatePassword(passwordInput)) {
			// Reached only when the name is non-empty and validatePassword accepts the password. A
			// rejected password starts no request.
			AppUtils.hideSoftInput(mContext, passwordInput);
			task = new CheckAccountRequest(mContext, username, new TaskCallback() {
				@Override
				public void onStart() {
					loginListener.onShowProgress();
				}

				@Override
				public void onSuccess(Object data) {
					// Any answer other than Boolean.TRUE, including null, counts as the name being
					// free and moves on to register.
					if (Boolean.TRUE.equals(data)) {
						AppUtils.showErrorToast(mContext, "该用户名已被注册,换一个吧~");
						loginListener.onHideProgress();
					} else {
						register(username, password);
					}
				}

				@Override
				public void onFailure(int code, String msg) {
					AppUtils.showErrorToast(mContext, msg);
					loginListener.onHideProgress();
					loginListener.onLoginFail();
				}
			});
			task.start();
		}
	}

	/**
	 * 用户名可用时注册，加载框沿用检查用户名时显示的那个
	 */
	private void register(String username, String password) {
		// onStart is left empty so the progress shown by the check is not shown again.
		// FlowTaskCallback's onFinish hides that progress when registration ends, and a failure
		// becomes a toast plus onLoginFail.
		task = new RegisterByUsernameRequest(mContext, username, password,
				new FlowTaskCallback(mContext, loginListener) {
					@Override
					public void onStart() {
					}

					@Override
					public void onSuccess(Object data) {
						// task was replaced by this request just before start, so the cast holds
						// when its success arrives.
						RegisterByUsernameRequest request = (RegisterByUsernameRequest) task;
						listener.onLoginSuccess(request.userId,
								request.mToken, request.displayName);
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
