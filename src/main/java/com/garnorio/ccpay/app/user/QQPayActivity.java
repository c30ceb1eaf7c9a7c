/*
 * Shows a fixed title, with the pay_info intent extra as the only body text; if the extra is
 * absent, the text is null.
 */
package com.garnorio.ccpay.app.user;

import android.os.Bundle;

import com.garnorio.ccpay.app.PageActivity;

/**
 * QQ支付：显示支付信息
 */
public class QQPayActivity extends PageActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("QQ支付");
		setText(getIntent().getStringExtra("pay_info"));
	}
}
