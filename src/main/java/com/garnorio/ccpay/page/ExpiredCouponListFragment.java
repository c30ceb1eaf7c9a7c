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
	ExpiredCouponRequest expiredListLoader;

	@Override
	protected final void onListViewReady(ListView listView)
	{
		super.onListViewReady(listView);

		View localView = new View(this.activity);
		localView.setLayoutParams(new AbsListView.LayoutParams(0, 0));
		listView.addHeaderView(localView);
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
	protected final void initContext(Context paramContext)
	{
		this.expiredLoader = new ExpiredCouponRequest(paramContext,
				getPageCount(), new ExpiredCouponListCallback(this));
		this.expiredLoader.start();
	}

	@Override
	protected final void onReachBottom()
	{
		super.onReachBottom();
		if (this.expiredListLoader == null)
		{
			setFooterVisible(true);
			onLeaveBottom();
		}
	}

	@Override
	protected final void onLeaveBottom()
	{
		super.onLeaveBottom();
		this.expiredListLoader = new ExpiredCouponRequest(this.activity,
				getPageCount(), new UsableCouponCallback(this));
		this.expiredListLoader.start();
	}

	@Override
	protected final void onFooterDestroyed()
	{
		this.expiredLoader = null;
		this.expiredListLoader = null;
	}
}
