package com.garnorio.ccpay.account;

import android.content.Context;
import android.view.View;

// SKELETON: to be completed
public final class AccountStore {
	public static AccountStore getInstance() { return null; }
	public static void saveAccount(Context context, String username, String password) { }
}
