/*
 * Handles the single list request of MessageListFragment. It reads faqs from the loader, appends
 * them, shows an empty message or hides loading, and nulls loader in onFinish.
 */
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
    public final void onSuccess(Object data)
    {
        if (!this.fragment.isFinishing())
        {
            List faqs = this.fragment.loader.faqs;
            this.fragment.addItems(faqs);
            this.fragment.notifyDataSetChanged();
            // A full page of 10 turns on scroll paging; a smaller page leaves the list as loaded.
            if (10 == faqs.size())
                this.fragment.attachScrollListener();
            if (this.fragment.isEmpty())
                this.fragment.showError("暂无消息~");
            else
                this.fragment.hideLoading();
        }
    }

    @Override
    public final void onFailure(int code, String msg)
    {
        if (!this.fragment.isFinishing())
        {
        	// On failure the message appears both in the list's error view and as a toast.
        	this.fragment.showError(msg);
            AppUtils.showToast(this.fragment.activity, msg);
        }
    }

    @Override
    public final void onFinish()
    {
    	this.fragment.loader = null;
    }
}
