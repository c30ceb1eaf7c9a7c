/*
 * Shows a page with a fixed title and no body text; nothing is read from the intent.
 */
package com.garnorio.ccpay.app.user;

import android.os.Bundle;

import com.garnorio.ccpay.app.PageActivity;

/**
 * 钱包充值
 */
public class MyWalletRechargeCCActivity extends PageActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("钱包充值");
	}
}
