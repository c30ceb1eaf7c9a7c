/*
 * NetListener with every method empty, so subclasses such as ExpiredCouponMoreCallback override
 * only the callbacks they need.
 */
package com.garnorio.ccpay.task;

import com.garnorio.ccpay.net.NetListener;

/**
 * 空实现的请求回调，子类按需覆盖
 */
public class TaskCallback implements NetListener {

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(Object data) {
    }

    @Override
    public void onFailure(int code, String msg) {
    }

    @Override
    public void onFinish() {
    }
}
