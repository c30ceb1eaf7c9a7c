package com.garnorio.ccpay.widget;

import android.content.Context;

// SKELETON: to be completed
public final class CustomListView extends android.widget.ListView {
	public CustomListView(Context context, android.util.AttributeSet attrs) { super(context, attrs); }
	public void setCustomListViewAction(CustomListViewAction action) { }
}
