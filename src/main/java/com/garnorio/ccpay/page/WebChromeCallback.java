package com.garnorio.ccpay.page;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class WebChromeCallback extends WebChromeClient
{
	private WebFragment fragment;

	WebChromeCallback(WebFragment paramWebFragment)
	{
		this.fragment = paramWebFragment;
	}

	@Override
	public final boolean onJsAlert(WebView paramWebView, String paramString1, String paramString2, JsResult paramJsResult)
	{
		this.fragment.showConfirmDialog("提示", paramString2, null, null);
		paramJsResult.confirm();
		return true;
	}

	@Override
	public final boolean onJsConfirm(WebView paramWebView, String paramString1, String paramString2, JsResult paramJsResult)
	{
		this.fragment.showConfirmDialog("提示", paramString2, new ConfirmClickListener(this.fragment, paramJsResult), new CancelClickListener(this.fragment, paramJsResult));
		return true;
	}
}
