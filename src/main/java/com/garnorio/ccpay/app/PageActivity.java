/*
 * Base page with a title bar. onCreate inflates the layout and finds the title and text views, and
 * title changes are copied into the title view. Subclasses get setText for the line under the
 * title and getContentId for the container their content goes into.
 */
package com.garnorio.ccpay.app;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.garnorio.ccpay.util.AppUtils;

/**
 * 带标题栏的页面：标题取自{@link #setTitle(CharSequence)}，下面是文字或页面内容
 */
public class PageActivity extends FragmentActivity {

	private TextView titleView;
	private TextView textView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(AppUtils.getLayoutId(this, "activity_page"));
		titleView = (TextView) findViewById(AppUtils.getResourceId(this, "activity_page_title", "id"));
		textView = (TextView) findViewById(AppUtils.getResourceId(this, "activity_page_text", "id"));
	}

	@Override
	protected void onTitleChanged(CharSequence title, int color) {
		super.onTitleChanged(title, color);
		// Guarded for title changes reported before onCreate has found the view.
		if (titleView != null) {
			titleView.setText(title);
		}
	}

	/**
	 * 显示标题下的文字，为空时不显示
	 */
	protected final void setText(String text) {
		textView.setText(text);
		// Null or empty text hides the view, and any other text shows it.
		textView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
	}

	/**
	 * 页面Fragment的容器
	 */
	protected final int getContentId() {
		return AppUtils.getResourceId(this, "activity_page_content", "id");
	}
}
