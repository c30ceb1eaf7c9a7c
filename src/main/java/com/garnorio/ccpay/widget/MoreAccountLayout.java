package com.garnorio.ccpay.widget;

import android.content.Context;

// SKELETON: to be completed
public final class MoreAccountLayout extends android.widget.LinearLayout {
	public MoreAccountLayout(Context context, android.util.AttributeSet attrs) { super(context, attrs); }
	public boolean hasAccounts() { return false; }
	public void setCurrentAccount(String account) { }
}
