/*
 * Binds the ListView named by getListViewIdName, gives it the adapter from createAdapter, and
 * keeps a public items list that the add, clear and count methods guard against null after
 * release. Scrolling reaches onScroll only after attachScrollListener registers this fragment.
 * releaseContent tears down the footer, scroll listener, view adapter, items, then the adapter.
 */
package com.garnorio.ccpay.fragment;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.garnorio.ccpay.util.AppUtils;
import com.garnorio.ccpay.util.DataAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView
 */
public abstract class ListViewFragment extends LoadingFragment {

	private DataAdapter adapter;
	public ArrayList items;
	public ListView listView;

	@Override
	public void bindViews(View v) {
		listView = (ListView) v.findViewById(AppUtils.getResourceId(activity, getListViewIdName(), "id"));
		// Runs before items and the adapter exist, so footer setup in subclasses happens before
		// setAdapter.
		onListViewReady(listView);
		items = new ArrayList();
		adapter = createAdapter();
		listView.setAdapter(adapter);
	}

	protected void onListViewReady(ListView listView) {
	}

	@Override
	public String getLayoutName() {
		return "layout_listview";
	}

	protected String getListViewIdName() {
		return "layout_listview";
	}

	@Override
	public String getIdLayoutName() {
		return "layout_listview";
	}

	public final void addItems(List data) {
		if (items != null) {
			items.addAll(data);
		}
	}

	public final void addItem(Object item) {
		if (items != null) {
			items.add(item);
		}
	}

	public final void clearItems() {
		if (items != null) {
			items.clear();
		}
	}

	/**
	 * Returns the backing list itself, so edits through it need notifyDataSetChanged to show;
	 * after release a new empty list is returned.
	 */
	public final List getItems() {
		if (items == null) {
			return new ArrayList();
		}
		return items;
	}

	public final boolean isEmpty() {
		if (items == null || items.isEmpty()) {
			return true;
		}
		return false;
	}

	public final int getItemCount() {
		if (items == null) {
			return 0;
		}
		return items.size();
	}

	public final int getNextPage() {
		// Assumes pages of ten: 0 items gives page 1, 25 items gives page 3.
		return items.size() / 10 + 1;
	}

	@Override
	public boolean hasMore() {
		return super.hasMore();
	}

	public final void notifyDataSetChanged() {
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	public final void attachScrollListener() {
		if (listView != null) {
			listView.setOnScrollListener(this);
		}
	}

	public final void detachScrollListener() {
		if (listView != null) {
			listView.setOnScrollListener(null);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Fires whenever the last row is on screen, e.g. first 15 plus visible 5 equals total 20,
		// and again on each callback while it stays there.
		if (firstVisibleItem + visibleItemCount == totalItemCount) {
			onReachBottom();
		}
	}

	/**
	 * 滚动到列表底部
	 */
	protected void onReachBottom() {
	}

	protected void loadMore() {
	}
	
	@Override
	public final void releaseContent() {
		releaseFooter();
		detachScrollListener();
		if (listView != null) {
			listView.setAdapter(null);
			listView = null;
		}
		if (items != null) {
			items.clear();
			items = null;
		}
		if (adapter != null) {
			adapter.release();
			adapter = null;
		}
	}
	
	/**
	 * 创建数据适配器
	 */
	protected abstract DataAdapter createAdapter();

	/**
	 * 释放Footer
	 */
	protected abstract void releaseFooter();
}
