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
	ValidCouponRequest usableLoader;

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
	protected final void initContext(Context paramContext)
	{
		this.couponLoader = new ValidCouponRequest(paramContext, getPageCount(),
				new CouponListCallback(this));
		this.couponLoader.start();
	}

	@Override
	protected final void onReachBottom()
	{
		super.onReachBottom();
		if (this.usableLoader == null)
		{
			setFooterVisible(true);
			onLeaveBottom();
		}
	}

	@Override
	protected final void onLeaveBottom()
	{
		super.onLeaveBottom();
		this.usableLoader = new ValidCouponRequest(this.activity,
				getPageCount(), new UsableCouponListCallback(this));
		this.usableLoader.start();
	}

	@Override
	protected final void onFooterDestroyed()
	{
		this.couponLoader = null;
		this.usableLoader = null;
	}
}
