/*
 * Asks the server whether an order has been paid, sending the order number as transaction_no. On
 * success parseResponse wraps the results object in an OrderPaidStatus, keeps it in orderStatus
 * and also returns it inside a 200 NetResult; failures return -1 with the server msg.
 */
package com.garnorio.ccpay.request;

import android.content.Context;

import com.garnorio.ccpay.bean.OrderPaidStatus;
import com.garnorio.ccpay.net.BaseRequest;
import com.garnorio.ccpay.net.NetListener;
import com.garnorio.ccpay.net.NetResult;

import java.util.TreeMap;

import org.json.JSONObject;

/**
 * 职能：查询订单付款状态
 */
public final class CheckOrderPaidRequest extends BaseRequest {
	
	public OrderPaidStatus orderStatus;
	
	private String transactionNo;
	
	public CheckOrderPaidRequest(Context context, String transactionNo, NetListener listener) {
		super(context, listener);
		this.transactionNo = transactionNo;
		this.apiName = "v3.payment.checkOrderPaid";
	}

	@Override
	public final Object parseResponse(JSONObject json) {
		Object result = errorResult;
		try {
			JSONObject jo = json.getJSONObject(this.apiName);
			boolean suc = jo.getBoolean("isSuccess");
			if (suc) {
				// orderStatus stays null unless parsing reaches this line, so read it only after a
				// 200 result.
				this.orderStatus = new OrderPaidStatus(jo.getJSONObject("results"));
				result = new NetResult(200, this.orderStatus);
			} else {
				result = new NetResult(-1, jo.getString("msg"));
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
