/*
 * Submits the payment channel chosen for an order, and for one action also a coupon. The caller
 * passes the API name as action; putParams builds the parameters from it, and parseResponse reads
 * the reply stored under that same name. On success it keeps the results object in the public
 * result field.
 */
package com.garnorio.ccpay.payment;

import android.content.Context;
import android.text.TextUtils;

import com.garnorio.ccpay.net.BaseRequest;
import com.garnorio.ccpay.net.NetListener;
import com.garnorio.ccpay.net.NetResult;

import java.util.TreeMap;

import org.json.JSONObject;

/**
 * 职能: 提交订单的支付渠道
 */
public final class PayChannelRequest extends BaseRequest {

	public JSONObject result;
	
	private String couponCode;
	private String transactionNo;
	private String paymentChannelCode;
	
	public PayChannelRequest(Context context, String transactionNo, String paymentChannelCode, String couponCode, String action, NetListener listener) {
		super(context, listener);
		this.transactionNo = transactionNo;
		this.paymentChannelCode = paymentChannelCode;
		this.couponCode = couponCode;
		this.apiName = action;
	}
	
	@Override
	public final Object parseResponse(JSONObject json) {
		NetResult result = errorResult;
		try {
			JSONObject jo = json.getJSONObject(this.apiName);
			// getInt throws when code is missing, so such a reply returns errorResult even if
			// isSuccess is true.
			int code = jo.getInt("code");
			if (jo.getBoolean("isSuccess")) {
				this.result = jo.getJSONObject("results");
                // A successful reply with code 6060 passes 6060 through so the listener can tell
                // it apart; any other success code becomes 200 with an empty message.
                result = 6060 == code ? new NetResult(Integer.valueOf(code), "") : new NetResult(200, "");
			} else {
				result = new NetResult(code, jo.getString("msg"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	@Override
	public final void putParams(TreeMap params) {
		params.put("transaction_no", this.transactionNo);
		params.put("paymentChannelCode", this.paymentChannelCode);
		// couponCode is sent only for v3.sdk.choosePayChannel, and is skipped when it is empty,
		// null, or the literal string "null".
		if(this.apiName.equals("v3.sdk.choosePayChannel")&&!TextUtils.isEmpty(couponCode)&&!couponCode.equals("null")) {
			params.put("couponCode", this.couponCode);
		}
		
	}
}
