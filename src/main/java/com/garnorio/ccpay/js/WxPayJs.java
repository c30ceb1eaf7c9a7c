/*
 * Receives an integer payment result from page script.
 */
package com.garnorio.ccpay.js;

import android.webkit.JavascriptInterface;

/**
 * 微信支付网页回传支付结果的接口
 */
public class WxPayJs {

    @JavascriptInterface
    public void onPayResult(int result) {
    }
}
