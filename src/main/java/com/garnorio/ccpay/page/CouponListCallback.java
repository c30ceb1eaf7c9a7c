/*
 * Handles the first-page request of CouponListFragment. It appends the coupons, turns on paging
 * when the page is full and shows an empty or error message; onFinish then clears couponLoader.
 */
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
    public final void onSuccess(Object data)
    {
        if (!this.fragment.isFinishing())
        {
            // The data argument is ignored and the items are read from couponLoader, so that field
            // must still be set here; onFinish clears it.
            List coupons = this.fragment.couponLoader.coupons;
            this.fragment.addItems(coupons);
            this.fragment.notifyDataSetChanged();
            // Only a page of exactly 10 items turns on scroll paging. With 7 items paging stays
            // off and the list is treated as complete.
            if (10 == coupons.size())
                this.fragment.attachScrollListener();

            if (this.fragment.isEmpty())
                this.fragment.showError("暂无可用代金劵~");
            else
                this.fragment.hideLoading();
        }
    }

    @Override
    public final void onFailure(int code, String msg)
    {
        if (!this.fragment.isFinishing())
        	this.fragment.showError(msg);
    }

    @Override
    public final void onFinish()
    {
    	this.fragment.couponLoader = null;
    }
}
