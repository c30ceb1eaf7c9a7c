/*
 * Base for the SDK's dialogs. When the dialog is first created it inflates the layout the subclass
 * names and passes the root view to initView. It also owns a main-thread Handler whose pending
 * work is dropped when the dialog is dismissed.
 */
package com.garnorio.ccpay.account;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;

import com.garnorio.ccpay.util.AppUtils;

/**
 * 对话框基类：按布局名加载布局，首次显示时交给initView
 */
public abstract class BaseDialog extends Dialog {

	protected Context mContext;
	/**
	 * Bound to the main looper, so posted tasks run on the UI thread whichever thread posts them.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());
	private boolean dismissed;

	public BaseDialog(Context context) {
		super(context);
		mContext = context;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View view = AppUtils.inflateView(mContext, AppUtils.getLayoutId(mContext, getLayoutName()));
		setContentView(view);
		initView(view);
	}

	protected abstract String getLayoutName();

	protected abstract void initView(View view);

	/**
	 * 根据名字获取控件id
	 */
	public final int getResId(String name) {
		return AppUtils.getResourceId(mContext, name, "id");
	}

	/**
	 * 延时在主线程执行任务，对话框关闭后不再执行
	 */
	public final void postDelayed(Runnable r, long delayMillis) {
		handler.postDelayed(r, delayMillis);
	}

	@Override
	public void dismiss() {
		// The flag is set and all queued callbacks are removed before the window goes, so a
		// delayed task cannot run after dismiss. The flag is never reset, even if the dialog is
		// shown again.
		dismissed = true;
		handler.removeCallbacksAndMessages(null);
		super.dismiss();
	}

	public final boolean isDismissed() {
		return dismissed;
	}
}
