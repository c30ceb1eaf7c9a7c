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
    public List items2 = new ArrayList();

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
            onLeaveBottom();
        }
    }

    @Override
    protected final void setupViews()
    {
        super.setupViews();
        hideLoading();
    }

    @Override
    protected final void initContext(Context paramContext)
    {
        super.initContext(paramContext);
        addItems(this.items2);
        notifyDataSetChanged();
        if (10 == getItemCount())
            attachScrollListener();
        if (isEmpty())
            showError("暂无消息~");
        else
            hideLoading();
    }

    @Override
    protected final void onLeaveBottom()
    {
        super.onLeaveBottom();
        this.loader = new MsgListRequest(this.activity, getPageCount(), new RecordListCallback(this));
        this.loader.start();
    }

    @Override
    protected final void onFooterDestroyed()
    {
        this.loader = null;

        if (this.items2 != null)
        {
            this.items2.clear();
            this.items2 = null;
        }
    }
}
