/*
 * Fetches one page of expired coupons, ten per page. putParams sends page and page_size.
 * parseResponse turns each element of the results array into a Coupon, marks it with status 2, and
 * returns the accumulated list in a 200 NetResult.
 */
package com.garnorio.ccpay.request;

import android.content.Context;

import com.garnorio.ccpay.bean.Coupon;
import com.garnorio.ccpay.net.BaseRequest;
import com.garnorio.ccpay.net.NetListener;
import com.garnorio.ccpay.net.NetResult;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 职能：过期的优惠券列表查询
 */
public final class ExpiredCouponRequest extends BaseRequest {
	/**
	 * Created once per request and only appended to, so parsing a second response on the same
	 * instance adds to the earlier coupons.
	 */
	public List coupons = new ArrayList();
	private int page;
	private int pageSize;
	
	public ExpiredCouponRequest(Context context, int page, NetListener listener) {
		super(context, listener);
		this.page = page;
		pageSize = 10;
		apiName = "v3.userCoupon.expiredList";
	}

	@Override
	public final Object parseResponse(JSONObject json) {
		Object result = errorResult;
		try {
			JSONObject jo = json.getJSONObject(apiName);
			boolean suc = jo.getBoolean("isSuccess");
			if (suc) {
				// A results value that is not an array is treated as no coupons and still gives
				// 200 with an empty list.
				if (jo.get("results") instanceof JSONArray) {
					JSONArray records = jo.getJSONArray("results");
					for(int position = 0;position<records.length();position++) {
						// If an element is not an object this throws, errorResult is returned, and
						// coupons keeps the entries added before it.
						JSONObject couponJson = records.getJSONObject(position);
						Coupon info = new Coupon(couponJson);
						// Every entry from this list gets status 2, replacing any value the Coupon
						// constructor set.
						info.status = 2;
						coupons .add(info);
					}
				}
				result = new NetResult(200, coupons);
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
	}
}
