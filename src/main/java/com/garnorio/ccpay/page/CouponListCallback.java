package com.garnorio.ccpay.page;

import com.garnorio.ccpay.task.TaskCallback;

import java.util.List;

final class CouponListCallback extends TaskCallback
{
    private CouponListFragment fragment;

    CouponListCallback(CouponListFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(Object paramObject)
    {
        if (!this.fragment.isFinishing())
        {
            List localList = this.fragment.couponLoader.coupons;
            this.fragment.addItems(localList);
            this.fragment.notifyDataSetChanged();
            if (10 == localList.size())
                this.fragment.attachScrollListener();

            if (this.fragment.isEmpty())
                this.fragment.showError("暂无可用代金劵~");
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
    	this.fragment.couponLoader = null;
    }
}
