/*
 * Registers by SMS. On first show it fetches a target number and an interval, sends smsContent to
 * that number, then polls with account and smsContent until the server returns a login or ten
 * polls have failed. Polls are posted on the dialog's main-thread handler, so dismiss removes the
 * next poll and marks the running request cancelled. account, smsContent and loginListener must be
 * set before show, because the first request starts in initView.
 */
package com.garnorio.ccpay.account;

import android.content.Context;
import android.content.DialogInterface;
import android.telephony.SmsManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.garnorio.ccpay.net.BaseRequest;
import com.garnorio.ccpay.net.request.QuickRegisterInfoRequest;
import com.garnorio.ccpay.net.request.QuickRegisterRequest;
import com.garnorio.ccpay.task.TaskCallback;
import com.garnorio.ccpay.util.AppUtils;

/**
 * 一键注册：向服务器要短信号码和查询间隔，把smsContent用短信发过去，再每隔loop_time秒查询一次账号
 * 是否已创建，直到创建成功或查询次数用完。结果交给loginListener
 */
public final class OneKeyRegisterDialog extends BaseDialog {

	/**
	 * 最多查询的次数
	 */
	private static final int MAX_QUERY_TIMES = 10;

	/**
	 * 本机手机号
	 */
	String account;
	/**
	 * The body of the SMS, also sent with every poll.
	 */
	String smsContent;
	LoginFlowListener loginListener;
	private String message;
	private BaseRequest task;
	/**
	 * Delay between polls in milliseconds, taken from the server's interval.
	 */
	private long loopMillis;
	/**
	 * Counts the polls started; each failure checks it against MAX_QUERY_TIMES.
	 */
	private int queryTimes;

	public OneKeyRegisterDialog(Context context, String message) {
		super(context);
		this.message = message;
		setCanceledOnTouchOutside(false);
		setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				loginListener.onLoginCancel();
			}
		});
	}

	@Override
	protected final String getLayoutName() {
		return "dlg_onekey_register";
	}

	@Override
	protected final void initView(View view) {
		TextView messageView = (TextView) view.findViewById(getResId("dlg_onekey_message"));
		messageView.setText(message);
		view.findViewById(getResId("dlg_close")).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						cancel();
					}
				});
		requestInfo();
	}

	/**
	 * 获取短信号码和查询间隔，然后发送注册短信
	 */
	private void requestInfo() {
		task = new QuickRegisterInfoRequest(mContext, new TaskCallback() {
			@Override
			public void onSuccess(Object data) {
				QuickRegisterInfoRequest info = (QuickRegisterInfoRequest) task;
				// A missing number, or a send that throws, ends the flow as failed without
				// polling.
				if (TextUtils.isEmpty(info.sendNum) || !sendSms(info.sendNum)) {
					fail("发送注册短信失败,请稍后重试~");
				} else {
					// 间隔至少1秒
					loopMillis = Math.max(info.loopTime, 1) * 1000L;
					// Example: loopTime 3 gives a loopMillis of 3000, so the first poll runs 3 s
					// after the SMS. A value of 0 or less gives 1000.
					postDelayed(new Runnable() {
						@Override
						public void run() {
							queryAccount();
						}
					}, loopMillis);
				}
			}

			@Override
			public void onFailure(int code, String msg) {
				fail(msg);
			}
		});
		task.start();
	}

	private boolean sendSms(String sendNum) {
		try {
			// Any exception from the send is caught and turned into false.
			SmsManager.getDefault().sendTextMessage(sendNum, null, smsContent, null, null);
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * 查询账号是否已经创建，没有则等loop_time秒后再查
	 */
	private void queryAccount() {
		// Counted before sending, so polls 1 to 9 schedule another attempt on failure, and the
		// tenth failure calls fail.
		queryTimes++;
		task = new QuickRegisterRequest(mContext, account, smsContent, new TaskCallback() {
			@Override
			public void onSuccess(Object data) {
				QuickRegisterRequest request = (QuickRegisterRequest) task;
				loginListener.onLoginSuccess(request.userId, request.mToken,
						request.displayName);
			}

			@Override
			public void onFailure(int code, String msg) {
				if (queryTimes >= MAX_QUERY_TIMES) {
					fail("创建账号失败,请稍后重试~");
				} else {
					postDelayed(new Runnable() {
						@Override
						public void run() {
							queryAccount();
						}
					}, loopMillis);
				}
			}
		});
		task.start();
	}

	private void fail(String msg) {
		AppUtils.showErrorToast(mContext, msg);
		loginListener.onLoginFail();
	}

	@Override
	public final void dismiss() {
		super.dismiss();
		// 关闭后停止查询，也不再转发请求结果
		if (task != null) {
			task.mCancel = true;
		}
	}
}
