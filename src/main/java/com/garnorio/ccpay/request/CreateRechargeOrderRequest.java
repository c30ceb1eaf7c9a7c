/*
 * Creates a recharge order for a user and amount, both sent as strings. On success the results
 * object becomes a RechargeOrder in the public order field; failures return -1 with the server
 * msg.
 */
package com.garnorio.ccpay.request;

import android.content.Context;

import com.garnorio.ccpay.bean.RechargeOrder;
import com.garnorio.ccpay.net.BaseRequest;
import com.garnorio.ccpay.net.NetListener;
import com.garnorio.ccpay.net.NetResult;

import java.util.TreeMap;

import org.json.JSONObject;

/**
 * 职能：创建充值订单
 */
public final class CreateRechargeOrderRequest extends BaseRequest {
	
	public RechargeOrder order;
	
	private String amount; // 充值金额
	private String userName; // 用户名
	
	public CreateRechargeOrderRequest(Context context, String amount, String userName, NetListener listener) {
		super(context, listener);
		this.amount = amount;
		this.userName = userName;
		this.apiName = "v3.sdk.createRechargeOrder";
	}

	@Override
	public final Object parseResponse(JSONObject json) {
		Object result = errorResult;
		try {
			JSONObject jo = json.getJSONObject(this.apiName);
			// msg is read before isSuccess, so a reply without msg falls back to errorResult even
			// when successful.
			String msg = jo.getString("msg");
			if (jo.getBoolean("isSuccess")) {
				this.order = new RechargeOrder(jo.getJSONObject("results"));
				// The 200 result carries the whole response JSON, not the parsed RechargeOrder;
				// callers wanting the bean read order instead.
				result = new NetResult(200, json);
			} else {
				result = new NetResult(-1, msg);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	@Override
	public final void putParams(TreeMap params) {
		params.put("amount", this.amount);
		params.put("userName", this.userName);
	}
}
