/*
 * Builds a vertical list of saved-account rows once, in the constructor, from AccountStore. Each
 * row shows the first element of its String[] entry and keeps the whole array as its tag.
 * bindInputs supplies the fields to fill and the toggle to reset. setCurrentAccount marks the row
 * whose name matches. Clicking a row copies the name and password into the bound fields, deselects
 * the toggle and hides the list.
 */
package com.garnorio.ccpay.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnorio.ccpay.account.AccountStore;
import com.garnorio.ccpay.util.AppUtils;

import java.util.List;

/**
 * 登录框账号输入框下方的历史账号列表，选中一个账号后填入账号和密码并收起列表
 */
public final class MoreAccountLayout extends LinearLayout implements View.OnClickListener {

	private List accounts;
	private EditText nameInput;
	private EditText passwordInput;
	private View toggle;

	public MoreAccountLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		// Accounts are read only here, so accounts saved later appear only in a newly built
		// instance.
		accounts = AccountStore.getAccounts(context);
		for (int i = 0; i < accounts.size(); i++) {
			String[] account = (String[]) accounts.get(i);
			TextView row = (TextView) LayoutInflater.from(context).inflate(
					AppUtils.getLayoutId(context, "dlg_account_row"), this, false);
			row.setText(account[0]);
			row.setTag(account);
			row.setOnClickListener(this);
			addView(row);
		}
	}

	/**
	 * 选中账号时要填写的输入框，以及收起列表时复位的展开按钮
	 */
	public void bindInputs(EditText nameInput, EditText passwordInput, View toggle) {
		this.nameInput = nameInput;
		this.passwordInput = passwordInput;
		this.toggle = toggle;
	}

	public boolean hasAccounts() {
		return !accounts.isEmpty();
	}

	/**
	 * 标记与输入框中相同的账号
	 */
	public void setCurrentAccount(String account) {
		for (int i = 0; i < getChildCount(); i++) {
			String[] item = (String[]) getChildAt(i).getTag();
			// Because equals is called on the stored name, a null account marks no row.
			getChildAt(i).setSelected(item[0].equals(account));
		}
	}

	@Override
	public void onClick(View v) {
		String[] account = (String[]) v.getTag();
		if (nameInput != null) {
			nameInput.setText(account[0]);
			AppUtils.moveCursorToEnd(nameInput);
		}
		if (passwordInput != null) {
			passwordInput.setText(account[1]);
		}
		if (toggle != null) {
			toggle.setSelected(false);
		}
		setVisibility(GONE);
	}
}
