/*
 * Handles the first-page request for expired coupons. It appends the returned coupons, turns on
 * scroll paging only for a full page of 10, shows an empty message or hides loading, and clears
 * expiredLoader in onFinish.
 */
package com.garnorio.ccpay.page;

import com.garnorio.ccpay.task.TaskCallback;

import java.util.List;

final class ExpiredCouponListCallback extends TaskCallback
{
    private ExpiredCouponListFragment fragment;

    ExpiredCouponListCallback(ExpiredCouponListFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(Object data)
    {
        if (!this.fragment.isFinishing())
        {
            // Coupons come from expiredLoader rather than from data, so that field has to be
            // non-null when this runs.
            List coupons = this.fragment.expiredLoader.coupons;
            this.fragment.addItems(coupons);
            this.fragment.notifyDataSetChanged();
            if (10 == coupons.size())
                this.fragment.attachScrollListener();

            if (this.fragment.isEmpty())
                this.fragment.showError("暂无过期代金劵~");
            else
                this.fragment.hideLoading();
        }
    }

    @Override
    public final void onFailure(int code, String msg)
    {
        // A failure replaces the list with the message, unless the fragment is already finishing.
        if (!this.fragment.isFinishing())
        	this.fragment.showError(msg);
    }

    @Override
    public final void onFinish()
    {
    	this.fragment.expiredLoader = null;
    }
}
