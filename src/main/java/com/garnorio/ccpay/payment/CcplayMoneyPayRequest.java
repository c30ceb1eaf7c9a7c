/*
 * Pays one order with game currency: the constructor stores the order number and fixes the API
 * name, putParams sends that number as transaction_no, and parseResponse reads the reply object
 * stored under the same API name into a NetResult.
 */
package com.garnorio.ccpay.payment;

import android.content.Context;

import com.garnorio.ccpay.net.BaseRequest;
import com.garnorio.ccpay.net.NetListener;
import com.garnorio.ccpay.net.NetResult;

import java.util.TreeMap;

import org.json.JSONObject;

/**
 * 职能：游戏币付款
 */
public final class CcplayMoneyPayRequest extends BaseRequest {
	
	public String message;
	
	private String transactionNo;
	
	public CcplayMoneyPayRequest(Context context, String transactionNo, NetListener listener) {
		super(context, listener);
		this.transactionNo = transactionNo;
		this.apiName = "v3.sdk.ccplayMoneyPay";
	}

	@Override
	public final Object parseResponse(JSONObject json) {
		Object result = errorResult;
		try {
			JSONObject jo = json.getJSONObject(this.apiName);
			// msg is read before isSuccess, so a reply without msg throws and errorResult is
			// returned even on success.
			this.message = jo.getString("msg");
			// optInt gives 0 when code is absent, so a failure reply without a code yields
			// NetResult(0, msg).
			int code=jo.optInt("code");
			if (jo.getBoolean("isSuccess")) {
				result = new NetResult(200, this.message);
			} else {
				result = new NetResult(code, this.message);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	@Override
	public final void putParams(TreeMap params) {
		params.put("transaction_no", this.transactionNo);
	}

}
