/*
 * Connects WebView navigation events to WebFragment. Finishing a page calls onPageLoaded, each
 * loaded resource requests a layout pass, and URL loads go to handleUrl first.
 */
package com.garnorio.ccpay.page;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class WebViewCallback extends WebViewClient {
	private WebFragment fragment;

	WebViewCallback(WebFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		this.fragment.onPageLoaded();
	}

	@Override
	public final void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
	}

	@Override
	public final void onLoadResource(WebView view, String url) {
		super.onLoadResource(view, url);
		view.requestLayout();
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view,
			String url) {
		// When handleUrl returns true the WebView does not load the URL; otherwise the default
		// WebViewClient decision applies.
		return (this.fragment.handleUrl(url))
				|| (super.shouldOverrideUrlLoading(view, url));
	}
}
