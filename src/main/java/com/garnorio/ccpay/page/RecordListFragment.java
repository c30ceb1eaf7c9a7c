/*
 * Shows records whose first page is handed in through firstPageItems rather than fetched. Later
 * pages are requested one at a time through loader as the list reaches the bottom, and
 * RecordListCallback appends them.
 */
package com.garnorio.ccpay.page;

import android.content.Context;

import com.garnorio.ccpay.fragment.FooterListFragment;
import com.garnorio.ccpay.net.request.MsgListRequest;
import com.garnorio.ccpay.util.DataAdapter;
import com.garnorio.ccpay.util.RecordAdapter;

import java.util.ArrayList;
import java.util.List;

public final class RecordListFragment extends FooterListFragment
{

    MsgListRequest loader;
    /**
     * Must be filled before initContext runs. onFooterDestroyed clears and drops it.
     */
    public List firstPageItems = new ArrayList();

    @Override
    protected final DataAdapter createAdapter()
    {
        return new RecordAdapter(activity, getItems());
    }

    @Override
    protected final void onReachBottom()
    {
        super.onReachBottom();

        if (this.loader == null)
        {
            setFooterVisible(true);
            loadMore();
        }
    }

    @Override
    protected final void setupViews()
    {
        super.setupViews();
        // The first page's data is already present, so the loading view is hidden as soon as the
        // views exist.
        hideLoading();
    }

    @Override
    protected final void initContext(Context context)
    {
        super.initContext(context);
        addItems(this.firstPageItems);
        notifyDataSetChanged();
        // getItemCount is checked right after the first page is added, so paging starts only if
        // exactly 10 items were handed in.
        if (10 == getItemCount())
            attachScrollListener();
        if (isEmpty())
            showError("暂无消息~");
        else
            hideLoading();
    }

    @Override
    protected final void loadMore()
    {
        super.loadMore();
        this.loader = new MsgListRequest(this.activity, getNextPage(), new RecordListCallback(this));
        this.loader.start();
    }

    @Override
    protected final void onFooterDestroyed()
    {
        this.loader = null;

        if (this.firstPageItems != null)
        {
            this.firstPageItems.clear();
            this.firstPageItems = null;
        }
    }
}
