package com.garnorio.ccpay.page;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class WebViewCallback extends WebViewClient {
	private WebFragment fragment;

	WebViewCallback(WebFragment paramWebFragment) {
		this.fragment = paramWebFragment;
	}

	@Override
	public final void onPageFinished(WebView paramWebView, String paramString) {
		super.onPageFinished(paramWebView, paramString);
		this.fragment.onPageLoaded();
	}

	@Override
	public final void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
	}

	@Override
	public final void onLoadResource(WebView paramWebView, String paramString) {
		super.onLoadResource(paramWebView, paramString);
		paramWebView.requestLayout();
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView paramWebView,
			String paramString) {
		return (this.fragment.handleUrl(paramString))
				|| (super.shouldOverrideUrlLoading(paramWebView, paramString));
	}
}
