/*
 * Subclasses supply onSuccess and may replace onStart. onFailure and onFinish are final, so every
 * request built on this class ends by hiding progress, and any failure, whatever its code, becomes
 * a toast and onLoginFail.
 */
package com.garnorio.ccpay.account;

import android.content.Context;

import com.garnorio.ccpay.task.TaskCallback;
import com.garnorio.ccpay.util.AppUtils;

/**
 * 登录、注册请求的回调：开始时显示进度，失败时提示服务器消息，结束时隐藏进度，结果交给LoginFlowListener
 */
abstract class FlowTaskCallback extends TaskCallback {

	private final Context context;
	final LoginFlowListener listener;

	FlowTaskCallback(Context context, LoginFlowListener listener) {
		this.context = context;
		this.listener = listener;
	}

	@Override
	public void onStart() {
		listener.onShowProgress();
	}

	@Override
	public final void onFailure(int code, String msg) {
		AppUtils.showErrorToast(context, msg);
		listener.onLoginFail();
	}

	@Override
	public final void onFinish() {
		listener.onHideProgress();
	}
}
