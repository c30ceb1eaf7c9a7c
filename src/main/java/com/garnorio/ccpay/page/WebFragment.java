/*
 * Hosts a WebView page. bindViews sets up the settings, the page and chrome callbacks and the
 * "ccpayJs" bridge; initContext loads the URL given earlier through setUrl; and page completion
 * hides the loading view. Subclasses change behavior through getLayoutName, handleUrl and
 * onPageLoaded. A single NoticeDialog serves JavaScript alerts and confirms, and releaseContent
 * closes it before dropping the view references.
 */
package com.garnorio.ccpay.page;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.garnorio.ccpay.account.NoticeDialog;
import com.garnorio.ccpay.device.DeviceConfig;
import com.garnorio.ccpay.fragment.LoadingFragment;
import com.garnorio.ccpay.util.AppUtils;

@SuppressLint({ "SetJavaScriptEnabled" })
public class WebFragment extends LoadingFragment {

	private WebView webView;

	private WebSettings settings;

	private String url;

	private NoticeDialog dialog;

	// When true, setupViews hides the loading view at once instead of waiting for the page to
	// finish.
	public boolean loadOnResume;

	@Override
	protected String getLayoutName() {
		return "layout_webview";
	}

	@Override
	protected final String getIdLayoutName() {
		return "layout_webview";
	}

	@SuppressLint({ "NewApi" })
	@Override
	protected void bindViews(View view) {
		this.webView = ((WebView) view.findViewById(AppUtils.getResourceId(
				this.activity, "layout_webview", "id")));
		this.settings = this.webView.getSettings();
		this.settings.setJavaScriptEnabled(true);
		this.settings.setLoadsImagesAutomatically(true);
		this.settings.setBlockNetworkImage(false);
		this.settings
				.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		this.webView.setWebViewClient(new WebViewCallback(this));
		this.webView.setWebChromeClient(new WebChromeCallback(this));
		// API levels 11 through 18 register a "searchBoxJavaBridge_" object on each WebView by
		// default. Removing it leaves page script only the objects added here.
		if ((DeviceConfig.getInstance(this.activity).sdkInt >= Build.VERSION_CODES.HONEYCOMB)
				&& (DeviceConfig.getInstance(this.activity).sdkInt <= Build.VERSION_CODES.JELLY_BEAN_MR2))
			this.webView.removeJavascriptInterface("searchBoxJavaBridge_");
		addJavascriptInterface(new CcpayJsBridge(this), "ccpayJs");
	}

	public void onPageLoaded() {
		hideLoading();
	}

	public final void addJavascriptInterface(Object object, String name)
	{
		// Below 17 a page's script reaches every method of the object by reflection.
		if ((this.webView != null)
				&& (DeviceConfig.getInstance(this.activity).sdkInt >= Build.VERSION_CODES.JELLY_BEAN_MR1))
			this.webView.addJavascriptInterface(object, name);
	}

	// By default the WebView loads every URL itself; WebViewCallback treats a true return as
	// handled.
	public boolean handleUrl(String url) {
		return false;
	}

	@Override
	protected final void setupViews() {
		super.setupViews();

		if (this.loadOnResume)
			hideLoading();
	}

	@Override
	protected final void initContext(Context context)
	{
		if (this.url != null)
			this.webView.loadUrl(this.url);
	}

	@Override
	public final boolean onBackPressed()
	{
		// Back first steps through the page's own history, and only when none is left does the
		// fragment handle it.
		if ((this.webView != null) && (this.webView.canGoBack()))
		{
			this.webView.goBack();
			return true;
		}
		return super.onBackPressed();
	}

	public void setUrl(String url) {
		this.url = url;
	}

	final void showConfirmDialog(String title, String message, View.OnClickListener positiveListener, View.OnClickListener negativeListener) {
		// Any open dialog is closed first. This makes the null check below always pass, so the
		// newest message replaces the old one.
		dismissDialog();

		if (this.dialog == null) {
			this.dialog = new NoticeDialog(this.activity);
			this.dialog.title = title;
			this.dialog.content = message;
			this.dialog.positiveListener = positiveListener;
			this.dialog.negativeListener = negativeListener;
			// The dialog is not cancelable, so a confirm dialog ends only through its buttons,
			// which complete the JsResult.
			this.dialog.setCancelable(false);
			this.dialog.show();
		}
	}

	public final void dismissDialog() {
		if (this.dialog != null) {
			this.dialog.dismiss();
			this.dialog = null;
		}
	}

	@Override
	protected void releaseContent()
	{
		dismissDialog();
		this.webView = null;
		this.settings = null;
		this.url = null;
	}
}
