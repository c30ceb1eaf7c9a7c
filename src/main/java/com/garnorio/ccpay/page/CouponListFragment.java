/*
 * Shows usable coupons in a paged list. initContext starts the first-page request through
 * couponLoader, and reaching the bottom starts the next page through moreLoader. Each callback
 * nulls its own field when it finishes, and onFooterDestroyed drops both.
 */
package com.garnorio.ccpay.page;

import android.content.Context;
import android.widget.ListView;

import com.garnorio.ccpay.fragment.FooterListFragment;
import com.garnorio.ccpay.request.ValidCouponRequest;
import com.garnorio.ccpay.util.AppUtils;
import com.garnorio.ccpay.util.CouponAdapter;
import com.garnorio.ccpay.util.DataAdapter;

public final class CouponListFragment extends FooterListFragment
{

	ValidCouponRequest couponLoader;
	ValidCouponRequest moreLoader;

	@Override
	protected final void onListViewReady(ListView listView)
	{
		super.onListViewReady(listView);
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
		this.couponLoader = new ValidCouponRequest(context, getNextPage(),
				new CouponListCallback(this));
		this.couponLoader.start();
	}

	@Override
	protected final void onReachBottom()
	{
		super.onReachBottom();
		// moreLoader stays set while a next-page request is running, so repeated bottom events
		// never start a second one.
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
		// UsableCouponListCallback appends each page and turns paging off when a page does not
		// hold exactly 10 items.
		this.moreLoader = new ValidCouponRequest(this.activity,
				getNextPage(), new UsableCouponListCallback(this));
		this.moreLoader.start();
	}

	@Override
	protected final void onFooterDestroyed()
	{
		this.couponLoader = null;
		this.moreLoader = null;
	}
}
