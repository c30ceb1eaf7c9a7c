/*
 * One-tap phone registration from the login dialog. After hiding the keyboard it picks one of
 * three paths from the device phone number, whether it can be read and the network state. On the
 * two paths that open another dialog it then closes the login dialog.
 */
package com.garnorio.ccpay.account;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.garnorio.ccpay.device.DeviceConfig;
import com.garnorio.ccpay.sdk.OnLoginCallBack;
import com.garnorio.ccpay.util.AppUtils;

final class PhoneLoginClickListener implements android.view.View.OnClickListener {
	private LoginDialog dialog;

	PhoneLoginClickListener(LoginDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		LoginDialog.dismissKeyboard(dialog);
		if (dialog.dismissListener != null) {
			LoginDismissListener listener = dialog.dismissListener;
			String phoneNumber = DeviceConfig.getPhoneNumber(listener.context);
			// Both must hold for the verify path: an empty number with canReadPhoneNumber true
			// skips it and, with network, opens registration with account "".
			if (TextUtils.isEmpty(phoneNumber)
					&& !DeviceConfig.canReadPhoneNumber(listener.context)) {
				AccountDialogManager.showVerifyDialog(listener.manager,
						listener.context, "获取手机号失败", listener.username,
						listener.password, "", true, listener.callback);
				listener.manager.dismissLoginDialog();
			} else if (AppUtils.isNetworkAvailableWithRetry(listener.context)) {
				AccountDialogManager manager = listener.manager;
				Context context = listener.context;
				String username = listener.username;
				String password = listener.password;
				OnLoginCallBack callback = listener.callback;
				manager.dismissCreatingDialog();
				// dismissCreatingDialog leaves the field null, so a new dialog is always built
				// here.
				if (manager.creatingDialog == null) {
					manager.creatingDialog = new OneKeyRegisterDialog(context, "正在为你创建账号,请稍后...");
					manager.creatingDialog.account = phoneNumber;
					// SMS body: prefix, unique hashed device token, app key and notice text
					DeviceConfig config = DeviceConfig.getInstance(context);
					StringBuffer buffer = new StringBuffer();
					// Hash input is deviceId, then subscriberId and macAddress when non-empty,
					// each followed by "_", then the current millis, e.g. "D_M_<millis>" with no
					// subscriberId; the time part makes each tap's hash differ.
					buffer.append(config.deviceId).append("_");
					if (!TextUtils.isEmpty(config.subscriberId)) {
						buffer.append(config.subscriberId).append("_");
					}
					if (!TextUtils.isEmpty(config.macAddress)) {
						buffer.append(config.macAddress).append("_");
					}
					// Four parts joined by "##": "cc", the hash with any "_" removed, "ccgame_"
					// plus the app id, and a fixed text.
					manager.creatingDialog.smsContent = String.format(
							"%s##%s##%s##%s",
							"cc",
							AppUtils
									.md5(
											buffer.append(
													System.currentTimeMillis())
													.toString())
									.replace("_", ""), "ccgame_"
									+ AppUtils.getAppId(context),
							"该短信用于蛙蛙游戏注册或登录");

					manager.creatingDialog.loginListener = new RegisterCallback(
							manager, context, callback, username, password);
				}
				manager.creatingDialog.show();
				// The register dialog is shown before the login dialog is closed.
				manager.dismissLoginDialog();
			} else {
				AppUtils.showErrorToast(listener.context,
						"获取配置失败，请确认网络连接是否正常~");
			}
		}
	}
}
