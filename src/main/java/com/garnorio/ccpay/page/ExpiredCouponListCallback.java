package com.garnorio.ccpay.page;

import com.garnorio.ccpay.task.TaskCallback;

import java.util.List;

final class ExpiredCouponListCallback extends TaskCallback
{
    private ExpiredCouponListFragment fragment;

    ExpiredCouponListCallback(ExpiredCouponListFragment paramExpiredCouponListFragment)
    {
        this.fragment = paramExpiredCouponListFragment;
    }

    @Override
    public final void onSuccess(Object paramObject)
    {
        if (!this.fragment.isFinishing())
        {
            List localList = this.fragment.expiredLoader.coupons;
            this.fragment.addItems(localList);
            this.fragment.notifyDataSetChanged();
            if (10 == localList.size())
                this.fragment.attachScrollListener();

            if (this.fragment.isEmpty())
                this.fragment.showError("暂无过期代金劵~");
            else
                this.fragment.hideLoading();
        }
    }

    @Override
    public final void onFailure(int paramInt, String paramString)
    {
        if (!this.fragment.isFinishing())
        	this.fragment.showError(paramString);
    }

    @Override
    public final void onFinish()
    {
    	this.fragment.expiredLoader = null;
    }
}
