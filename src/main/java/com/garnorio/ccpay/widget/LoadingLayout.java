package com.garnorio.ccpay.widget;

import android.content.Context;

// SKELETON: to be completed
public final class LoadingLayout extends android.widget.FrameLayout {
	public LoadingLayout(Context context, android.util.AttributeSet attrs) { super(context, attrs); }
	public void showLoading() { }
	public void setLoading(boolean loading) { }
	public void showError(int iconId, int buttonId, String message) { }
	public void showContent() { }
	public void setOnLoadingAction(OnLoadingAction action) { }
}
