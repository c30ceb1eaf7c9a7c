/*
 * Dialogs report outcomes here, and the progress pair brackets each running request.
 */
package com.garnorio.ccpay.account;

/**
 * 登录、注册对话框的结果回调
 */
interface LoginFlowListener {

	void onLoginSuccess(String userId, String token, String nick);

	void onLoginCancel();

	void onLoginFail();

	void onShowProgress();

	void onHideProgress();
}
