/*
 * Tab container whose bindViews takes the child fragment manager and then lets initTabs build the
 * tabs; selectTab tracks the current index and drives setSelection.
 */
package com.garnorio.ccpay.fragment;

import android.support.v4.app.FragmentManager;
import android.view.View;

/**
 * 带Tab的Fragment
 */
public abstract class TabFragment extends LoadingFragment {

	public FragmentManager childFragmentManager;
	public int selectedIndex = -1;

	@Override
	public void bindViews(View v) {
		childFragmentManager = getChildFragmentManager();
		initTabs();
	}

	/**
	 * 选中某个标签
	 * 
	 * @param index
	 */
	public final void selectTab(int index) {
		if (selectedIndex != index) {
			// Starting at -1, the first selectTab(0) calls setSelection(-1, false), so subclasses
			// must accept -1; reselecting the same index only reapplies true.
			setSelection(selectedIndex, false);
		}
		selectedIndex = index;
		setSelection(selectedIndex, true);
	}

	@Override
	public final void releaseContent() {
		childFragmentManager = null;
		releaseTabs();
	}

	/**
	 * 释放所有标签
	 */
	public abstract void releaseTabs();

	/**
	 * 初始化所有标签
	 */
	public abstract void initTabs();

	/**
	 * 设置选中效果
	 * 
	 * @param index
	 * @param isSelected
	 */
	public abstract void setSelection(int index, boolean isSelected);
}
