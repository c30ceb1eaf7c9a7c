/*
 * Login outcome callbacks: success with user data, cancel, or fail.
 */
package com.garnorio.ccpay.sdk;

/**
 * 游戏方的登录回调
 */
public interface OnLoginCallBack {

    void onLoginSuccess(String userId, String token, String nick);

    void onLoginCancel();

    void onLoginFail();
}
