/*
 * Shows a fixed title and one body text: the order number from extra tn on the first line and the
 * card_data extra below it.
 */
package com.garnorio.ccpay.app.user;

import android.os.Bundle;

import com.garnorio.ccpay.app.PageActivity;

/**
 * 我的游戏卡：显示订单号和卡的信息
 */
public class MyGameCardActivity extends PageActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("我的游戏卡");
		// A missing extra is concatenated as the word null, so an absent tn shows 订单号：null.
		setText("订单号：" + getIntent().getStringExtra("tn") + "\n" + getIntent().getStringExtra("card_data"));
	}
}
