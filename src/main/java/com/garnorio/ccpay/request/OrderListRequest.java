/*
 * Fetches one page of orders, ten per page, filtered by order type and time type, with the API
 * name passed in as action. putParams sends page, page_size, order_type and time_type.
 * parseResponse converts each results entry to an OrderInfo, appends it to records and returns
 * that list in a 200 NetResult.
 */
package com.garnorio.ccpay.request;

import android.content.Context;

import com.garnorio.ccpay.fragment.OrderInfo;
import com.garnorio.ccpay.net.BaseRequest;
import com.garnorio.ccpay.net.NetListener;
import com.garnorio.ccpay.net.NetResult;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 职能：订单列表查询
 */
public final class OrderListRequest extends BaseRequest {
	
	/**
	 * Only appended to, so parsing twice on the same instance doubles up entries; use a fresh
	 * request for each page.
	 */
	public List records = new ArrayList();
	
	private int page;
	private int pageSize;
	private String orderType;
	private String timeType;
	
	public OrderListRequest(Context context, String action, String orderType, String timeType, int page, NetListener listener) {
		super(context, listener);
		this.page = page;
		this.pageSize = 10;
		this.apiName = action;
		this.orderType = orderType;
		this.timeType = timeType;
	}

	@Override
	public final Object parseResponse(JSONObject json) {
		Object result = errorResult;
		try {
			JSONObject jo = json.getJSONObject(this.apiName);
			boolean suc = jo.getBoolean("isSuccess");
			if (suc) {
				// A results value that is not an array is read as an empty page: the reply still
				// gives 200 with an empty list.
				if (jo.get("results") instanceof JSONArray) {
					JSONArray ja = jo.getJSONArray("results");
					for (int position = 0; position < ja.length(); position++) {
						// A non-object element throws here, so errorResult is returned while
						// records keeps the orders already added.
						JSONObject oJson = ja.getJSONObject(position);
						OrderInfo order = new OrderInfo(oJson);
						this.records.add(order);
					}
				}
				result = new NetResult(200, this.records);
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
		params.put("page", this.page);
		params.put("page_size", this.pageSize);
		params.put("order_type", this.orderType);
		params.put("time_type", this.timeType);
	}
	
}
