/*
 * Callbacks from BaseRequest, delivered in order: onStart, then onSuccess or onFailure, then
 * onFinish.
 */
package com.garnorio.ccpay.net;

/**
 * 网络请求的回调，onStart、onSuccess/onFailure、onFinish都在主线程执行
 */
public interface NetListener {

    void onStart();

    void onSuccess(Object data);

    void onFailure(int code, String msg);

    void onFinish();
}
