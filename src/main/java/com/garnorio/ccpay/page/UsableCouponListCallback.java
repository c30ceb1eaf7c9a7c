package com.garnorio.ccpay.page;

import com.garnorio.ccpay.task.TaskCallback;

import java.util.List;

final class UsableCouponListCallback extends TaskCallback
{
	private CouponListFragment fragment;

	UsableCouponListCallback(CouponListFragment paramCouponListFragment)
	{
		this.fragment = paramCouponListFragment;
	}

	@Override
	public final void onSuccess(Object paramObject)
	{
		if (!this.fragment.isFinishing())
		{
			List localList = this.fragment.usableLoader.coupons;
			this.fragment.addItems(localList);
			this.fragment.notifyDataSetChanged();
			if (10 != localList.size())
				this.fragment.detachScrollListener();
		}
	}

	@Override
	public final void onFinish()
	{
		if (!this.fragment.isFinishing())
			this.fragment.setFooterVisible(false);
		this.fragment.usableLoader = null;
	}
}
