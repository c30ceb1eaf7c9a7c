/*
 * Serves a fixed list of fragments to a pager by position. The list is used as given, not copied,
 * and its order is the page order.
 */
package com.garnorio.ccpay.util;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 把ViewPagerFragment的页面列表交给ViewPager
 */
public final class TabPagerAdapter extends FragmentPagerAdapter {

	private final List pages;

	public TabPagerAdapter(FragmentManager fm, List pages) {
		super(fm);
		this.pages = pages;
	}

	@Override
	public Fragment getItem(int position) {
		return (Fragment) pages.get(position);
	}

	@Override
	public int getCount() {
		// Reads the live list size, so the list must not be null.
		return pages.size();
	}
}
