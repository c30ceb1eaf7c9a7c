/*
 * Attaches a footer whose loading indicator starts hidden and is toggled by setFooterVisible;
 * releaseFooter detaches it and then calls onFooterDestroyed.
 */
package com.garnorio.ccpay.fragment;

import android.widget.ListView;

import com.garnorio.ccpay.util.AppUtils;
import com.garnorio.ccpay.widget.FooterView;

/**
 * 拥有Foot的ListView
 */
public abstract class FooterListFragment extends ListViewFragment {

	private FooterView footerView;

	@Override
	protected void onListViewReady(ListView listView) {
		footerView = (FooterView) AppUtils.inflateView(activity,
				AppUtils.getLayoutId(activity, "layout_listview_footerview"));
		// ListViewFragment.bindViews calls this before setAdapter, which older ListView versions
		// require for footers.
		listView.addFooterView(footerView);
		footerView.setLoadingVisible(false);
	}

	public final void setFooterVisible(boolean isVisible) {
		if (footerView != null) {
			footerView.setLoadingVisible(isVisible);
		}
	}

	@Override
	protected final void releaseFooter() {
		// listView is still set here because releaseContent calls this before clearing it.
		if (footerView != null && listView != null) {
			listView.removeFooterView(footerView);
		}
		footerView = null;
		onFooterDestroyed();
	}

	protected abstract void onFooterDestroyed();
}
