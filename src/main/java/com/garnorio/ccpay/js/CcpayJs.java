/*
 * Methods callable from page script through JavascriptInterface, for recharge, phone and contact
 * requests.
 */
package com.garnorio.ccpay.js;

import android.webkit.JavascriptInterface;

/**
 * 网页通过ccpayJs调用的接口
 */
public class CcpayJs {

    @JavascriptInterface
    public void toRecharge() {
    }

    @JavascriptInterface
    public void callPhone(String phoneNumber) {
    }

    @JavascriptInterface
    public void contactQQ(String qq) {
    }
}
