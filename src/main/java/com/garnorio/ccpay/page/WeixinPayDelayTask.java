/*
 * Runnable that, when run, tells the fragment's pay listener that payment closed, if a listener is
 * set.
 */
package com.garnorio.ccpay.page;

final class WeixinPayDelayTask implements Runnable
{
	private WeixinPayFragment fragment;

	WeixinPayDelayTask(WeixinPayFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public final void run()
	{
		// The listener is read when the task runs, so a null listener skips the callback.
		if (this.fragment.payListener != null)
			this.fragment.payListener.onPayClosed();
	}
}
