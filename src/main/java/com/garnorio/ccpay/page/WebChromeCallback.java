/*
 * Replaces the WebView's JavaScript alert and confirm boxes with the fragment's NoticeDialog.
 */
package com.garnorio.ccpay.page;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class WebChromeCallback extends WebChromeClient
{
	private WebFragment fragment;

	WebChromeCallback(WebFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public final boolean onJsAlert(WebView view, String url, String message, JsResult result)
	{
		this.fragment.showConfirmDialog("提示", message, null, null);
		// The alert is confirmed at once, so page script carries on while the dialog is still
		// open; the dialog's buttons have no listeners.
		result.confirm();
		return true;
	}

	@Override
	public final boolean onJsConfirm(WebView view, String url, String message, JsResult result)
	{
		// Returning true suppresses the default box, and the JsResult is completed only when one
		// of the two listeners runs.
		this.fragment.showConfirmDialog("提示", message, new ConfirmClickListener(this.fragment, result), new CancelClickListener(this.fragment, result));
		return true;
	}
}
