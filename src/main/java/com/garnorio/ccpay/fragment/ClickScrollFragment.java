/*
 * Adds empty click and list-scroll callbacks to BaseFragment so subclasses override only what they
 * use; hasMore reports false unless overridden.
 */
package com.garnorio.ccpay.fragment;

import android.view.View;
import android.widget.AbsListView;

/**
 * 拥有ListView滚动事件的Fragment
 */
public abstract class ClickScrollFragment extends BaseFragment implements
		View.OnClickListener, AbsListView.OnScrollListener {

	@Override
	public void onClick(View v) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	public boolean hasMore() {
		return false;
	}
}
