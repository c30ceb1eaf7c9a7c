/*
 * Opens the system dialer with phoneNumber filled in. CcpayJsBridge.callPhone posts this task to
 * run later on the fragment's queue.
 */
package com.garnorio.ccpay.page;

import android.content.Intent;
import android.net.Uri;

final class CallPhoneTask implements Runnable
{
	private CcpayJsBridge bridge;
	private final String phoneNumber;

	CallPhoneTask(CcpayJsBridge bridge, String phoneNumber)
	{
		this.bridge = bridge;
		this.phoneNumber = phoneNumber;
	}

	@Override
	public final void run()
	{
		// ACTION_DIAL only shows the number in the dialer, so the user still has to place the
		// call.
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", this.phoneNumber, null));
		this.bridge.fragment.activity.startActivity(intent);
	}
}
