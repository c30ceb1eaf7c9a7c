/*
 * Shows expired coupons in a paged list. expiredLoader fetches the first page once the context is
 * ready, and moreLoader fetches each later page when the list reaches the bottom. While moreLoader
 * is set no further page is requested. The callbacks clear these fields in onFinish, and
 * onFooterDestroyed clears both.
 */
package com.garnorio.ccpay.page;

import android.content.Context;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.garnorio.ccpay.fragment.FooterListFragment;
import com.garnorio.ccpay.request.ExpiredCouponRequest;
import com.garnorio.ccpay.util.AppUtils;
import com.garnorio.ccpay.util.CouponAdapter;
import com.garnorio.ccpay.util.DataAdapter;

public final class ExpiredCouponListFragment extends FooterListFragment
{

	ExpiredCouponRequest expiredLoader;
	ExpiredCouponRequest moreLoader;

	@Override
	protected final void onListViewReady(ListView listView)
	{
		super.onListViewReady(listView);

		// A zero-size header makes the ListView draw its divider above the first coupon as well,
		// so the top gap matches the gaps between items.
		View header = new View(this.activity);
		header.setLayoutParams(new AbsListView.LayoutParams(0, 0));
		listView.addHeaderView(header);
		// The divider drawable is taken from the color resource "common_basic_bg", looked up by
		// name at run time, and is drawn 7.5 dp high.
		listView.setDivider(getResources().getDrawable(
				AppUtils.getColorId(this.activity, "common_basic_bg")));
		listView.setDividerHeight(AppUtils.dpToPx(this.activity, 7.5F));
	}

	@Override
	protected final DataAdapter createAdapter()
	{
		return new CouponAdapter(this.activity, getItems());
	}

	@Override
	protected final void initContext(Context context)
	{
		this.expiredLoader = new ExpiredCouponRequest(context,
				getNextPage(), new ExpiredCouponListCallback(this));
		this.expiredLoader.start();
	}

	@Override
	protected final void onReachBottom()
	{
		super.onReachBottom();
		if (this.moreLoader == null)
		{
			setFooterVisible(true);
			loadMore();
		}
	}

	@Override
	protected final void loadMore()
	{
		super.loadMore();
		this.moreLoader = new ExpiredCouponRequest(this.activity,
				getNextPage(), new ExpiredCouponMoreCallback(this));
		this.moreLoader.start();
	}

	@Override
	protected final void onFooterDestroyed()
	{
		this.expiredLoader = null;
		this.moreLoader = null;
	}
}
