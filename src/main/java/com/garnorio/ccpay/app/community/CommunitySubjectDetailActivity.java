/*
 * Shows a detail page whose title is taken from the intent extra subject_title; if that extra is
 * missing, the title is null.
 */
package com.garnorio.ccpay.app.community;

import android.os.Bundle;

import com.garnorio.ccpay.app.PageActivity;

/**
 * 主题详情：标题为主题名
 */
public class CommunitySubjectDetailActivity extends PageActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(getIntent().getStringExtra("subject_title"));
	}
}
