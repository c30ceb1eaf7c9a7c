/*
 * Handles a load-more request for expired coupons. On success it appends the loader's coupons and
 * refreshes the list. It stops further paging when a page does not hold exactly ten items.
 * onFinish hides the footer and drops the loader.
 */
package com.garnorio.ccpay.page;

import com.garnorio.ccpay.task.TaskCallback;

import java.util.List;

final class ExpiredCouponMoreCallback extends TaskCallback
{
    private ExpiredCouponListFragment fragment;

    ExpiredCouponMoreCallback(ExpiredCouponListFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(Object data)
    {
        // Skips all UI work once the fragment is finishing, since its views may be gone.
        if (!this.fragment.isFinishing())
        {
            // Reads the loader before onFinish clears it; deliver always calls onSuccess first, so
            // the loader is still set here.
            List coupons = this.fragment.moreLoader.coupons;
            this.fragment.addItems(coupons);
            this.fragment.notifyDataSetChanged();
            // A page of 7 coupons, for example, detaches the scroll listener, so no further loads
            // are triggered.
            if (10 != coupons.size())
                this.fragment.detachScrollListener();
        }
    }

    @Override
    public final void onFinish()
    {
        if (!this.fragment.isFinishing())
        	this.fragment.setFooterVisible(false);
        // Cleared even when finishing, so a later load-more can create a new loader.
        this.fragment.moreLoader = null;
    }
}
