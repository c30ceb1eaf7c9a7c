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
    public final void onSuccess(Object paramObject)
    {
        if (!this.fragment.isFinishing())
        {
            List localList = this.fragment.loader.msgs;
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
        this.fragment.loader = null;
    }
}
