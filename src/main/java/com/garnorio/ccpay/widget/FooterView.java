/*
 * A list footer row whose loading indicator is switched by setLoadingVisible, which changes only
 * the visibility of its children.
 */
package com.garnorio.ccpay.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 列表底部“正在加载更多”的一行
 */
public final class FooterView extends LinearLayout {

	public FooterView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 隐藏时只隐藏内部控件，这一行本身留在列表中，高度为0
	 */
	public void setLoadingVisible(boolean visible) {
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).setVisibility(visible ? VISIBLE : GONE);
		}
	}
}
