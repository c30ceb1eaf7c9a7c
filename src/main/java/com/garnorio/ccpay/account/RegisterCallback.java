package com.garnorio.ccpay.account;

import android.content.Context;
import android.view.View;

// SKELETON: to be completed
final class RegisterCallback implements LoginFlowListener {
	RegisterCallback(AccountDialogManager manager, Context context, com.garnorio.ccpay.sdk.OnLoginCallBack callback, String username, String password) { }
	public void onLoginSuccess(String userId, String token, String nick) { }
	public void onLoginCancel() { }
	public void onLoginFail() { }
	public void onShowProgress() { }
	public void onHideProgress() { }
}
