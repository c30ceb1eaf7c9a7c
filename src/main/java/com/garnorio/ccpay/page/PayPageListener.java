/*
 * Callbacks from the pay page to its host. WeixinPayDelayTask calls onPayClosed.
 */
package com.garnorio.ccpay.page;

public abstract interface PayPageListener
{

	public abstract void onPayClosed();

	public abstract void onBackPressed();

	public abstract void onPayResult(int result);
}
