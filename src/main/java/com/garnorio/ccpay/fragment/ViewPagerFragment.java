/*
 * Hosts the ViewPager with id name layout_viewpager. initTabs fills pages, which back a
 * TabPagerAdapter from getPagerManager, and onPageSelected routes page changes to setSelection.
 * With no pager found, pages stays null and nothing is wired. releaseContent lets releasePager run
 * before the pager, adapter and pages are cleared.
 */
package com.garnorio.ccpay.fragment;

import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.garnorio.ccpay.util.AppUtils;
import com.garnorio.ccpay.util.TabPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class ViewPagerFragment extends LoadingFragment implements 
					ViewPager.OnPageChangeListener {

	private ViewPager viewPager;
	private TabPagerAdapter pagerAdapter;
	public List pages;
	private int selectedPage;

	public ViewPagerFragment() {
		selectedPage = -1;
	}

	@Override
	public void bindViews(View v) {
		viewPager = (ViewPager) v.findViewById(AppUtils.getResourceId(activity, "layout_viewpager", "id"));
		if (viewPager != null) {
			pages = new ArrayList();
			// Must fill pages before the adapter is created and the offscreen limit is read.
			initTabs();
			pagerAdapter = new TabPagerAdapter(getPagerManager(), pages);
			viewPager.setAdapter(pagerAdapter);
			viewPager.setOnPageChangeListener(this);
			// The limit equals the page count, so all pages stay alive; e.g. 4 pages gives a limit
			// of 4.
			viewPager.setOffscreenPageLimit(pages.size());
		}
	}

	@Override
	public final void onPageSelected(int position) {
		if (selectedPage != position) {
			// As in TabFragment, the first selection passes -1 as the previous page.
			setSelection(selectedPage, false);
		}
		selectedPage = position;
		setSelection(selectedPage, true);
	}

	@Override
	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public final void onPageScrollStateChanged(int state) {
	}

	@Override
	public final void releaseContent() {
		releasePager();
		if (viewPager != null) {
			viewPager.removeAllViews();
			viewPager.setOnPageChangeListener(null);
			viewPager = null;
		}
		pagerAdapter = null;
		if (pages != null) {
			pages.clear();
			pages = null;
		}
	}

	/**
	 * 标签管理器
	 */
	public abstract FragmentManager getPagerManager();

	/**
	 * 释放所有标签
	 */
	public abstract void releasePager();
	
	/**
	 * 初始化标签
	 */
	public abstract void initTabs();
	
	/**
	 * 切换标签
	 * @param position
	 * @param isSelected
	 */
	public abstract void setSelection(int position, boolean isSelected);

}
