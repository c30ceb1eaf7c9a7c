/*
 * Runnable that passes one payment result to the bridge's fragment listener.
 */
package com.garnorio.ccpay.page;

final class PayResultTask implements Runnable
{
	private WeixinPayJsBridge bridge;
	private final int result;

	PayResultTask(WeixinPayJsBridge bridge, int result)
	{
		this.bridge = bridge;
		this.result = result;
	}

	@Override
	public final void run()
	{
		// The listener is checked when the task runs, not when it is built, so a listener removed
		// in between is not called.
		if (this.bridge.fragment.payListener != null)
			this.bridge.fragment.payListener.onPayResult(this.result);
	}
}
