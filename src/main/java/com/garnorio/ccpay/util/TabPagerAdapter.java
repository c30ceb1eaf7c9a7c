package com.garnorio.ccpay.util;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

// SKELETON: to be completed
public final class TabPagerAdapter extends FragmentPagerAdapter {
	private final List pages;
	public TabPagerAdapter(FragmentManager fm, List pages) { super(fm); this.pages = pages; }
	public Fragment getItem(int position) { return (Fragment) pages.get(position); }
	public int getCount() { return pages.size(); }
}
