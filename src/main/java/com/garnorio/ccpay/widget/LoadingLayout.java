/*
 * Layers a loading view and an error view over the page content and shows exactly one of three
 * states. The two views are found by resource name after inflation. Every state change, and every
 * child added later, runs updateViews: the loading and error views become VISIBLE or GONE, and
 * every other child is VISIBLE only in the content state. showError fills in the icon, button text
 * and message before it switches state. Clicks on the error view or its button reach the
 * OnLoadingAction only while the error state is showing.
 */
package com.garnorio.ccpay.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.garnorio.ccpay.util.AppUtils;

/**
 * 加载布局：在页面内容之上切换加载中、出错和内容三种状态，点击出错提示重新加载
 */
public final class LoadingLayout extends FrameLayout implements View.OnClickListener {

	private static final int STATE_LOADING = 0;
	private static final int STATE_ERROR = 1;
	private static final int STATE_CONTENT = 2;

	private View loadingView;
	private View errorView;
	private ImageView errorIcon;
	private TextView errorText;
	private TextView errorButton;
	private Drawable defaultIcon;
	private CharSequence defaultButtonText;
	private OnLoadingAction loadingAction;
	/**
	 * The layout starts in the loading state, so content stays hidden until showContent or
	 * setLoading(false) is called.
	 */
	private int state = STATE_LOADING;

	public LoadingLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		loadingView = findViewById(getId("layout_loading_progress"));
		errorView = findViewById(getId("layout_loading_error"));
		errorIcon = (ImageView) findViewById(getId("layout_loading_error_icon"));
		errorText = (TextView) findViewById(getId("layout_loading_error_text"));
		errorButton = (TextView) findViewById(getId("layout_loading_error_button"));
		// The inflated drawable and button text are kept so that showError can restore them
		// whenever it gets an id that is not positive, such as -1 or 0.
		defaultIcon = errorIcon.getDrawable();
		defaultButtonText = errorButton.getText();
		errorView.setOnClickListener(this);
		errorButton.setOnClickListener(this);
		updateViews();
	}

	private int getId(String name) {
		return AppUtils.getResourceId(getContext(), name, "id");
	}

	/**
	 * 页面内容加入后也跟随当前状态
	 */
	@Override
	public void addView(View child, int index, ViewGroup.LayoutParams params) {
		super.addView(child, index, params);
		// Children added during inflation arrive before onFinishInflate has found loadingView, so
		// updateViews is skipped then; onFinishInflate later applies the state to all of them at
		// once.
		if (loadingView != null) {
			updateViews();
		}
	}

	public void showLoading() {
		setState(STATE_LOADING);
	}

	/**
	 * @param loading false时显示内容
	 */
	public void setLoading(boolean loading) {
		setState(loading ? STATE_LOADING : STATE_CONTENT);
	}

	/**
	 * 显示出错提示
	 *
	 * @param iconId   图标的drawable id，-1为默认图标
	 * @param buttonId 按钮文字的string id，-1为默认文字
	 * @param message  提示文字
	 */
	public void showError(int iconId, int buttonId, String message) {
		if (iconId > 0) {
			errorIcon.setImageResource(iconId);
		} else {
			errorIcon.setImageDrawable(defaultIcon);
		}
		if (buttonId > 0) {
			errorButton.setText(buttonId);
		} else {
			errorButton.setText(defaultButtonText);
		}
		errorText.setText(message);
		setState(STATE_ERROR);
	}

	public void showContent() {
		setState(STATE_CONTENT);
	}

	public void setOnLoadingAction(OnLoadingAction action) {
		this.loadingAction = action;
	}

	@Override
	public void onClick(View v) {
		// Clicks made while loading or while content is shown trigger no reload.
		if (state == STATE_ERROR && loadingAction != null) {
			loadingAction.onReload();
		}
	}

	private void setState(int state) {
		this.state = state;
		updateViews();
	}

	private void updateViews() {
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child == loadingView) {
				child.setVisibility(state == STATE_LOADING ? VISIBLE : GONE);
			} else if (child == errorView) {
				child.setVisibility(state == STATE_ERROR ? VISIBLE : GONE);
			} else {
				// Content is made INVISIBLE rather than GONE, so it keeps its layout size while it
				// is hidden.
				child.setVisibility(state == STATE_CONTENT ? VISIBLE : INVISIBLE);
			}
		}
	}
}
