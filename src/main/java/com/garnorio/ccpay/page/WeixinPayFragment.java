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
	public final void setUrl(String paramString)
	{
		super.setUrl(paramString);
	}

	@Override
	protected final void bindViews(View paramView)
	{
		super.bindViews(paramView);
		addJavascriptInterface(new WeixinPayJsBridge(this), "weixinPayListener");
	}

	@Override
	public final boolean handleUrl(String paramString)
	{
		if ((paramString != null) && (paramString.startsWith("weixin://")))
		{
			Intent localIntent = new Intent();
			localIntent.setAction("android.intent.action.VIEW");
			localIntent.setData(Uri.parse(paramString));
			startActivity(localIntent);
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
		this.payListener = null;
	}
}
