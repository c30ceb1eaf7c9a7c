/*
 * Fetches the coupons usable for one transaction number and parses them into Coupon objects.
 * putParams sends transaction_no. parseResponse fills the public coupons list and returns either
 * 200 with the whole raw response or -1 with the server msg.
 */
package com.garnorio.ccpay.net.request;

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

public final class AvailableCouponListRequest extends BaseRequest {
    private String transactionNo;
    /**
     * Parsed entries are appended here and this class never clears the list, so parsing again on
     * the same instance adds to the earlier entries.
     */
    public List coupons = new ArrayList();

    public AvailableCouponListRequest(Context paramContext, String transactionNo, NetListener paramNetListener) {
        super(paramContext, paramNetListener);
        this.transactionNo = transactionNo;
        this.apiName = "v3.sdk.availableCouponList";
    }

    @Override
    public final Object parseResponse(JSONObject paramJSONObject) {
        NetResult localNetResult;
        try {
            JSONObject localJSONObject = paramJSONObject.getJSONObject(this.apiName);
            if (localJSONObject.getBoolean("isSuccess")) {
                // A results value that is not an array is skipped and the call still reports
                // success. The coupons list is left as it was, for example empty on a fresh
                // request.
                if (localJSONObject.get("results") instanceof JSONArray) {
                    JSONArray localJSONArray = localJSONObject.getJSONArray("results");
                    for (int i = 0; i < localJSONArray.length(); i++) {
                        JSONObject localItemJSONObject = localJSONArray.getJSONObject(i);
                        Coupon localCoupon = new Coupon(localItemJSONObject);
                        this.coupons.add(localCoupon);
                    }
                }
                // The result carries paramJSONObject, the full response, not the coupons list;
                // callers read the coupons from the field.
                localNetResult = new NetResult(Integer.valueOf(200), paramJSONObject);
            } else {
                String msg = localJSONObject.getString("msg");
                localNetResult = new NetResult(Integer.valueOf(-1), msg);
            }
        } catch (Exception localException) {
            localException.printStackTrace();
            localNetResult = errorResult;
        }
        return localNetResult;
    }

    @Override
    public final void putParams(TreeMap paramTreeMap) {
        paramTreeMap.put("transaction_no", this.transactionNo);
    }
}
