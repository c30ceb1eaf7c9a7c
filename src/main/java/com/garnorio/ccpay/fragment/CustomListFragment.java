/*
 * Registers itself as the action handler when the found list is a CustomListView, and forwards
 * isActionAllowed to the public scrollAction, answering false without one. Layout, list id and
 * loading content id all use the same name. On footer release both references are dropped before
 * onCustomRelease.
 */
package com.garnorio.ccpay.fragment;

import android.view.View;
import android.widget.ListView;

import com.garnorio.ccpay.widget.CustomListView;
import com.garnorio.ccpay.widget.CustomListViewAction;

public abstract class CustomListFragment extends FooterListFragment 
		implements CustomListViewAction {

	private CustomListView customListView;
	public CustomListViewAction scrollAction;

	@Override
	public void onListViewReady(ListView listView) {
		// The parent adds the footer first.
		super.onListViewReady(listView);
		if (listView instanceof CustomListView) {
			customListView = (CustomListView) listView;
			customListView.setCustomListViewAction(this);
		}
	}

	@Override
	public final String getLayoutName() {
		return "layout_listview_custom";
	}

	@Override
	protected final String getListViewIdName() {
		return "layout_listview_custom";
	}

	@Override
	public final String getIdLayoutName() {
		return "layout_listview_custom";
	}

	@Override
	public final boolean isActionAllowed() {
		if (scrollAction != null) {
			return scrollAction.isActionAllowed();
		} else {
			return false;
		}
	}

	public final boolean isAtTop() {
		boolean isAtTop = false;
		if (customListView != null) {
			// Starts true, so position 0 with no child laid out yet counts as at top; e.g. child
			// top 8 with padding top 8 gives true, child top -20 gives false.
			boolean isFirstItemVisible = true;
			if (customListView.getFirstVisiblePosition() == 0) {
				View child = customListView.getChildAt(0);
				if (child != null) {
					if (child.getTop() == customListView.getPaddingTop()) {
						isFirstItemVisible = true;
					} else {
						isFirstItemVisible = false;
					}
				}
			} else {
				isFirstItemVisible = false;
			}
			if (isFirstItemVisible) {
				isAtTop = true;
			}
		}
		return isAtTop;
	}

	@Override
	public final void onFooterDestroyed() {
		customListView = null;
		scrollAction = null;
		onCustomRelease();
	}

	/**
	 * 释放列表
	 */
	public abstract void onCustomRelease();
}
