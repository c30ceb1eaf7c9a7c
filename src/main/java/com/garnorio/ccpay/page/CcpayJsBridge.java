package com.garnorio.ccpay.page;

import android.webkit.JavascriptInterface;

import com.garnorio.ccpay.js.CcpayJs;

final class CcpayJsBridge extends CcpayJs
{
	WebFragment fragment;

	CcpayJsBridge(WebFragment paramWebFragment)
	{
		this.fragment = paramWebFragment;
	}

	@Override
	@JavascriptInterface
	public final void toRecharge()
	{
		this.fragment.postDelayed(new RechargeTask(this), 0L);
	}

	@Override
	@JavascriptInterface
	public final void callPhone(String paramString)
	{
		super.callPhone(paramString);
		this.fragment.postDelayed(new CallPhoneTask(this, paramString), 0L);
	}

	@Override
	@JavascriptInterface
	public final void contactQQ(String paramString)
	{
		this.fragment.postDelayed(new OpenQqChatTask(this, paramString), 0L);
	}
}
