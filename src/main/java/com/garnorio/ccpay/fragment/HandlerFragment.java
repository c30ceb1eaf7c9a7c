/*
 * Gives the fragment a handler, built alongside the activity reference, for postDelayed. On
 * destroy its queued callbacks are removed before cleanup passes to releaseExtras.
 */
package com.garnorio.ccpay.fragment;

import android.os.Handler;
import android.os.Message;

import com.garnorio.ccpay.util.AppUtils;

/**
 * 带Handler消息机制的fragment
 */
public abstract class HandlerFragment extends ClickScrollFragment {

	private Handler mHandler;

	@Override
	protected final void initActivity() {
		super.initActivity();
		mHandler = new com.garnorio.ccpay.handler.FragmentHandler(this);
	}

	/**
	 * 延迟执行某个任务
	 * 
	 * @param r
	 * @param delayMillis
	 */
	public final void postDelayed(Runnable r, long delayMillis) {
		AppUtils.postDelayedTask(mHandler, r, delayMillis);
	}

	/**
	 * 消息机制获得的消息
	 * 
	 * @param msg
	 */
	public void handleMessage(Message msg) {
	}

	@Override
	protected final void releaseResources() {
		// Queued tasks are cleared while the handler is still referenced; subclass cleanup follows
		// through releaseExtras.
		AppUtils.removeAllCallbacks(mHandler);
		mHandler = null;
		releaseExtras();
	}

	/**
	 * 回收资源
	 */
	protected abstract void releaseExtras();
}
