package com.garnorio.ccpay.account;

import android.content.Context;
import android.view.View;

// SKELETON: to be completed
final class QuickLoginCallback implements LoginFlowListener {
	QuickLoginCallback(AccountDialogManager manager, Context context, String username, String password, com.garnorio.ccpay.sdk.OnLoginCallBack callback) { }
	public void onLoginSuccess(String userId, String token, String nick) { }
	public void onLoginCancel() { }
	public void onLoginFail() { }
	public void onShowProgress() { }
	public void onHideProgress() { }
}
