/*
 * A ListView that asks an optional CustomListViewAction on every touch event. When the action says
 * no, the event is declined, so neither scrolling nor item clicks happen; with no action set,
 * touches behave as normal.
 */
package com.garnorio.ccpay.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

/**
 * 由{@link CustomListViewAction}决定是否响应触摸（滚动、点击）的ListView
 */
public final class CustomListView extends ListView {

	private CustomListViewAction action;

	public CustomListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setCustomListViewAction(CustomListViewAction action) {
		this.action = action;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// 不允许时把触摸留给外层处理
		if (action != null && !action.isActionAllowed()) {
			return false;
		}
		return super.onTouchEvent(ev);
	}
}
