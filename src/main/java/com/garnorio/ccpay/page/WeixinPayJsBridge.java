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
	public final void onPayResult(int paramInt)
	{
		this.fragment.postDelayed(new PayResultTask(this, paramInt), 0L);
	}
}
