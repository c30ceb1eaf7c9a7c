/*
 * Handles each next-page request of RecordListFragment. It appends msgs and turns paging off once
 * a page is not exactly 10 items. In onFinish it hides the footer and nulls loader, so another
 * page can be requested.
 */
package com.garnorio.ccpay.page;

import com.garnorio.ccpay.task.TaskCallback;

import java.util.List;

final class RecordListCallback extends TaskCallback
{
    private RecordListFragment fragment;

    RecordListCallback(RecordListFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(Object data)
    {
        if (!this.fragment.isFinishing())
        {
            List msgs = this.fragment.loader.msgs;
            this.fragment.addItems(msgs);
            this.fragment.notifyDataSetChanged();
            if (10 != msgs.size())
                this.fragment.detachScrollListener();
        }
    }

    @Override
    public final void onFinish()
    {
        if (!this.fragment.isFinishing())
            this.fragment.setFooterVisible(false);
        this.fragment.loader = null;
    }
}
