/*
 * Shows a detail page with the title from the extra title and the body text from the extra
 * user_name, both read once in onCreate.
 */
package com.garnorio.ccpay.app.community;

import android.os.Bundle;

import com.garnorio.ccpay.app.PageActivity;

/**
 * 楼层详情：标题下显示楼层的用户名
 */
public class CommunitySubjectFloorDetailActivity extends PageActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(getIntent().getStringExtra("title"));
		setText(getIntent().getStringExtra("user_name"));
	}
}
