package com.garnorio.ccpay.page;

import com.garnorio.ccpay.task.TaskCallback;
import com.garnorio.ccpay.util.AppUtils;

import java.util.List;

final class MessageListCallback extends TaskCallback
{
    private MessageListFragment fragment;

    MessageListCallback(MessageListFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(Object paramObject)
    {
        if (!this.fragment.isFinishing())
        {
            List localList = this.fragment.loader.faqs;
            this.fragment.addItems(localList);
            this.fragment.notifyDataSetChanged();
            if (10 == localList.size())
                this.fragment.attachScrollListener();
            if (this.fragment.isEmpty())
                this.fragment.showError("暂无消息~");
            else
                this.fragment.hideLoading();
        }
    }

    @Override
    public final void onFailure(int paramInt, String paramString)
    {
        if (!this.fragment.isFinishing())
        {
        	this.fragment.showError(paramString);
            AppUtils.showToast(this.fragment.activity, paramString);
        }
    }

    @Override
    public final void onFinish()
    {
    	this.fragment.loader = null;
    }
}
