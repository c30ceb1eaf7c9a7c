/*
 * Object exposed as "weixinPayListener". An onPayResult call from page script is queued on the
 * fragment as a PayResultTask carrying the result code.
 */
package com.garnorio.ccpay.page;

import android.webkit.JavascriptInterface;

import com.garnorio.ccpay.js.WxPayJs;

final class WeixinPayJsBridge extends WxPayJs
{
	WeixinPayFragment fragment;

	WeixinPayJsBridge(WeixinPayFragment weixinPayFragment)
	{
		this.fragment = weixinPayFragment;
	}

	@Override
	@JavascriptInterface
	public final void onPayResult(int result)
	{
		this.fragment.postDelayed(new PayResultTask(this, result), 0L);
	}
}
