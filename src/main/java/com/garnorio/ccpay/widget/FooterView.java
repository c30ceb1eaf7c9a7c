package com.garnorio.ccpay.widget;

import android.content.Context;

// SKELETON: to be completed
public final class FooterView extends android.widget.LinearLayout {
	public FooterView(Context context, android.util.AttributeSet attrs) { super(context, attrs); }
	public void setLoadingVisible(boolean visible) { }
}
