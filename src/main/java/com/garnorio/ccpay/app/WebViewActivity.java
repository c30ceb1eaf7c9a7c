/*
 * Shows the url from the intent under the title from the intent. After a recreation the fragment
 * already in the content container is reused instead of a new one being added, and the url and
 * context are set on it every time. Back goes to the fragment first and leaves the page only when
 * the fragment returns false.
 */
package com.garnorio.ccpay.app;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import com.garnorio.ccpay.page.WebFragment;

/**
 * 网页：标题栏下用WebFragment显示url，返回键先在网页内后退
 */
public class WebViewActivity extends PageActivity {

	private WebFragment webFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(getIntent().getStringExtra("title"));
		FragmentManager fm = getSupportFragmentManager();
		webFragment = (WebFragment) fm.findFragmentById(getContentId());
		if (webFragment == null) {
			webFragment = new WebFragment();
			fm.beginTransaction().add(getContentId(), webFragment).commit();
		}
		webFragment.setUrl(getIntent().getStringExtra("url"));
		webFragment.attachContext(this);
	}

	@Override
	public void onBackPressed() {
		if (webFragment != null && webFragment.onBackPressed()) {
			return;
		}
		super.onBackPressed();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		webFragment = null;
	}
}
