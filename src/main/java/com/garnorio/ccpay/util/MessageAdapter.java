package com.garnorio.ccpay.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

// SKELETON: to be completed
public final class MessageAdapter extends DataAdapter {
	public MessageAdapter(Context context, List items) { super(context, items); }
	public View getView(int position, View convertView, ViewGroup parent) { return null; }
}
