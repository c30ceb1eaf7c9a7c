package com.garnorio.ccpay.page;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

public final class WeixinPayFragment extends WebFragment
{

	public PayPageListener payListener;

	@Override
	protected final String getLayoutName()
	{
		return "fragment_weixin_pay";
	}

	@Override
	public final void setUrl(String url)
	{
		super.setUrl(url);
	}

	@Override
	protected final void bindViews(View view)
	{
		super.bindViews(view);
		addJavascriptInterface(new WeixinPayJsBridge(this), "weixinPayListener");
	}

	@Override
	public final boolean handleUrl(String url)
	{
		if ((url != null) && (url.startsWith("weixin://")))
		{
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_VIEW);
			intent.setData(Uri.parse(url));
			startActivity(intent);
			postDelayed(new WeixinPayDelayTask(this), 1000L);
			return true;
		}
		return false;
	}

	@Override
	public final void onPageLoaded()
	{
	}

	@Override
	protected final void releaseContent()
	{
		super.releaseContent();
		// payListener is dropped after the base release; WeixinPayDelayTask checks it for null
		// before use.
		this.payListener = null;
	}
}
