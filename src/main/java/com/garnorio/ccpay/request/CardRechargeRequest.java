/*
 * Pays an order with a prepaid card. The constructor takes the order number, card type, face
 * amount, serial and password, plus the API name as action. putParams sends all five values as
 * snake_case parameters, and parseResponse maps the reply under that API name to a NetResult.
 */
package com.garnorio.ccpay.request;

import android.content.Context;

import com.garnorio.ccpay.net.BaseRequest;
import com.garnorio.ccpay.net.NetListener;
import com.garnorio.ccpay.net.NetResult;

import java.util.TreeMap;

import org.json.JSONObject;

/**
 * 职能：点卡付款
 */
public final class CardRechargeRequest extends BaseRequest {
	
	private String message;
	
	private String cardPwd; // 	卡密码
	private String cardSn; // 	卡序列号
	private String issuerCode; // 	充值卡种类
	private String transactionNo; // 	订单号
	private String cardMoney; // 	充值卡充值金额
	
	public CardRechargeRequest(Context context, String transactionNo, String issuerCode, String cardMoney, 
			String cardSn, String cardPwd, String action, NetListener listener) {
		super(context, listener);
		this.transactionNo = transactionNo;
		this.issuerCode = issuerCode;
		this.cardMoney = cardMoney;
		this.cardSn = cardSn;
		this.cardPwd = cardPwd;
		this.apiName = action;
	}

	@Override
	public final Object parseResponse(JSONObject json) {
		// Stays errorResult when the reply lacks the API-name object, msg or isSuccess, since each
		// of those getters throws and the exception is only printed.
		Object result = errorResult;
		try {
			JSONObject jo = json.getJSONObject(this.apiName);
			this.message = jo.getString("msg");
			if (jo.getBoolean("isSuccess")) {
				result = new NetResult(200, this.message);
			} else {
				// Every failure is reported as -1 with the server's msg; the reply's own code
				// field is never read.
				result = new NetResult(-1, this.message);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	@Override
	public final void putParams(TreeMap params) {
		params.put("transaction_no", this.transactionNo);
		params.put("issuer_code", this.issuerCode);
		params.put("card_money", this.cardMoney);
		params.put("card_sn", this.cardSn);
		params.put("card_pwd", this.cardPwd);
	}
	
}
