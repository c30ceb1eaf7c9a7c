/*
 * Registers by phone number. message, account, manualInput and loginListener must be set before
 * the first show, because initView reads them only once. submit checks the phone, then the code,
 * then the password, stops at the first failure and sends the trimmed values. FlowTaskCallback
 * shows and hides progress and turns a failure into a toast and onLoginFail.
 */
package com.garnorio.ccpay.account;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garnorio.ccpay.net.request.RegisterByPhoneRequest;
import com.garnorio.ccpay.util.AppUtils;

/**
 * 手机号注册框：手机号、验证码和密码，结果交给loginListener。manualInput为true时手机号由用户输入，
 * 否则显示给定的account
 */
public final class VerifyDialog extends BaseDialog {

	String message;
	String account;
	boolean manualInput;
	LoginFlowListener loginListener;
	private EditText phoneInput;
	private EditText codeInput;
	private EditText passwordInput;
	private RegisterByPhoneRequest task;

	public VerifyDialog(Context context) {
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
		return "dlg_verify";
	}

	@Override
	protected final void initView(View view) {
		TextView messageView = (TextView) view.findViewById(getResId("dlg_verify_message"));
		messageView.setText(message);
		phoneInput = (EditText) view.findViewById(getResId("dlg_verify_phone"));
		// The disabled field still holds account, so submit validates and sends that number.
		if (!manualInput) {
			phoneInput.setText(account);
			phoneInput.setEnabled(false);
		}
		codeInput = (EditText) view.findViewById(getResId("dlg_verify_code"));
		passwordInput = (EditText) view.findViewById(getResId("dlg_verify_password"));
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
		// The && chain short-circuits: if the phone fails, the code and password are never
		// checked.
		if (AppUtils.validatePhone(phoneInput)
				&& AppUtils.validateVerifyCode(codeInput)
				&& AppUtils.validatePassword(passwordInput)) {
			// The keyboard is hidden only when all three checks pass.
			AppUtils.hideSoftInput(mContext, passwordInput);
			task = new RegisterByPhoneRequest(mContext,
					AppUtils.getTextTrimmed(phoneInput),
					AppUtils.getTextTrimmed(codeInput),
					AppUtils.getTextTrimmed(passwordInput),
					new FlowTaskCallback(mContext, loginListener) {
						@Override
						public void onSuccess(Object data) {
							// task is this request, because it is assigned before start.
							listener.onLoginSuccess(task.userId, task.mToken,
									task.displayName);
						}
					});
			task.start();
		}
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
