/*
 * Keeps a newest-first list of name and password pairs as one JSON array string in the
 * "ccpay_account" preferences. saveAccount reads the current list, writes the new pair first and
 * then copies the others except those with the same name. getAccounts parses the string back into
 * String[]{name, password} items. Both methods lock on the class, so a save from a request thread
 * and a read from the UI never interleave.
 */
package com.garnorio.ccpay.account;

import android.content.Context;
import android.text.TextUtils;

import com.garnorio.ccpay.helper.PrefsHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 保存登录过的账号：最新的在前，同名账号只保留一个
 */
public final class AccountStore {

	private static final String PREFS_NAME = "ccpay_account";
	private static final String KEY_ACCOUNTS = "accounts";

	private static AccountStore instance;

	public static synchronized AccountStore getInstance() {
		if (instance == null) {
			instance = new AccountStore();
		}
		return instance;
	}

	/**
	 * 保存账号和密码，放到最前面。请求在后台线程调用，所以加锁
	 */
	public static synchronized void saveAccount(Context context, String username, String password) {
		// A null or empty name saves nothing.
		if (TextUtils.isEmpty(username)) {
			return;
		}
		List accounts = getAccounts(context);
		JSONArray array = new JSONArray();
		try {
			JSONObject account = new JSONObject();
			account.put("username", username);
			// A null password is stored as an empty string.
			account.put("password", password == null ? "" : password);
			array.put(account);
			// Example: with [b, a] stored, saving a writes [a, b]. The old a entry is skipped, so
			// each name appears once.
			for (int i = 0; i < accounts.size(); i++) {
				String[] item = (String[]) accounts.get(i);
				if (!username.equals(item[0])) {
					account = new JSONObject();
					account.put("username", item[0]);
					account.put("password", item[1]);
					array.put(account);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		new PrefsHelper(context, PREFS_NAME).putString(KEY_ACCOUNTS, array.toString());
	}

	/**
	 * 读取保存的账号，每项为{账号, 密码}，最新的在前
	 */
	public static synchronized List getAccounts(Context context) {
		List accounts = new ArrayList();
		String saved = new PrefsHelper(context, PREFS_NAME).getString(KEY_ACCOUNTS, "");
		if (TextUtils.isEmpty(saved)) {
			return accounts;
		}
		// A parse failure is only printed, and the items read before it are still returned.
		try {
			JSONArray array = new JSONArray(saved);
			for (int i = 0; i < array.length(); i++) {
				JSONObject account = array.getJSONObject(i);
				accounts.add(new String[] { account.optString("username"),
						account.optString("password") });
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return accounts;
	}
}
