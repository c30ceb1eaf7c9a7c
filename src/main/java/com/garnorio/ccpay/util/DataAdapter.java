/*
 * Base list adapter over a raw List, with ids equal to positions. Subclasses supply getView and
 * use the context and items held here.
 */
package com.garnorio.ccpay.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 列表数据适配器
 */
public abstract class DataAdapter extends BaseAdapter {

    protected Context context;
    protected List items;
    protected LayoutInflater inflater;

    public DataAdapter(Context context, List items) {
        this.context = context;
        // The list is kept by reference, so changes the caller makes to it appear after the next
        // data-set notification.
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // Returns 0 when items is null, which covers an adapter that has been released.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * 释放数据
     */
    public void release() {
        // After this call getCount reports 0; the inflater is not cleared.
        items = null;
        context = null;
    }
}
