/*
 * Fetches the recharge form and sends no parameters of its own. parseResponse wraps the results
 * object in a RechargeForm, stores it in form and returns it in a 200 NetResult; a failure gives
 * -1 with the server msg.
 */
package com.garnorio.ccpay.request;

import android.content.Context;

import com.garnorio.ccpay.bean.RechargeForm;
import com.garnorio.ccpay.net.BaseRequest;
import com.garnorio.ccpay.net.NetListener;
import com.garnorio.ccpay.net.NetResult;

import java.util.TreeMap;

import org.json.JSONObject;

/**
 * 职能：获取充值表单
 */
public final class RechargeFormRequest extends BaseRequest {
	
	public RechargeForm form;
	
	public RechargeFormRequest(Context context, NetListener listener) {
		super(context, listener);
		this.apiName = "v3.sdk.rechargeForm";
	}

	@Override
	public final Object parseResponse(JSONObject json) {
		Object result = errorResult;
		try {
			JSONObject jo = json.getJSONObject(this.apiName);
			boolean suc = jo.getBoolean("isSuccess");
			if (suc) {
				// If results is missing or not an object, getJSONObject throws, errorResult is
				// returned and form stays null.
				this.form = new RechargeForm(jo.getJSONObject("results"));
				result = new NetResult(200, this.form);
			} else {
				result = new NetResult(-1, jo.getString("msg"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	@Override
	public final void putParams(TreeMap params) {}
}
