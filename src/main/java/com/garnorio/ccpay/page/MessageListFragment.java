/*
 * Lists messages from one FaqListRequest, started when the context is ready. MessageListCallback
 * fills the list and clears loader when the request ends.
 */
package com.garnorio.ccpay.page;

import android.content.Context;

import com.garnorio.ccpay.fragment.FooterListFragment;
import com.garnorio.ccpay.net.request.FaqListRequest;
import com.garnorio.ccpay.util.DataAdapter;
import com.garnorio.ccpay.util.MessageAdapter;

public final class MessageListFragment extends FooterListFragment
{

    FaqListRequest loader;

    @Override
    protected final DataAdapter createAdapter()
    {
        return new MessageAdapter(activity, getItems());
    }

    @Override
    protected final void initContext(Context context)
    {
        super.initContext(context);
        this.loader = new FaqListRequest(activity, new MessageListCallback(this));
        this.loader.start();
    }

    @Override
    protected final void onFooterDestroyed()
    {
        // loader is null once its request has finished, so only a request still held here has its
        // faqs cleared.
        if (this.loader != null)
        {
            this.loader.faqs.clear();
            this.loader = null;
        }
    }
}
