/*
 * Object exposed to page script as "ccpayJs". Each call only queues a Runnable on the owning
 * WebFragment, which does the work later.
 */
package com.garnorio.ccpay.page;

import android.webkit.JavascriptInterface;

import com.garnorio.ccpay.js.CcpayJs;

final class CcpayJsBridge extends CcpayJs
{
	WebFragment fragment;

	CcpayJsBridge(WebFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	@JavascriptInterface
	public final void toRecharge()
	{
		// JavaScript interface methods are called off the UI thread, so starting activities is
		// deferred through postDelayed with zero delay.
		this.fragment.postDelayed(new RechargeTask(this), 0L);
	}

	@Override
	@JavascriptInterface
	public final void callPhone(String phoneNumber)
	{
		super.callPhone(phoneNumber);
		this.fragment.postDelayed(new CallPhoneTask(this, phoneNumber), 0L);
	}

	@Override
	@JavascriptInterface
	public final void contactQQ(String qq)
	{
		this.fragment.postDelayed(new OpenQqChatTask(this, qq), 0L);
	}
}
