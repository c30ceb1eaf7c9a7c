package com.garnorio.ccpay.page;

import com.garnorio.ccpay.task.TaskCallback;

import java.util.List;

final class UsableCouponCallback extends TaskCallback
{
    private ExpiredCouponListFragment fragment;

    UsableCouponCallback(ExpiredCouponListFragment paramExpiredCouponListFragment)
    {
        this.fragment = paramExpiredCouponListFragment;
    }

    @Override
    public final void onSuccess(Object paramObject)
    {
        if (!this.fragment.isFinishing())
        {
            List localList = this.fragment.expiredListLoader.coupons;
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
        this.fragment.expiredListLoader = null;
    }
}
