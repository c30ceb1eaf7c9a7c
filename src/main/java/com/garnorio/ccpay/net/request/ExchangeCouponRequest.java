/*
 * Submits a code to the v3.sdk.exchangeCoupon API and returns the server's results object on
 * success. The code is the only parameter. msg is read first but used only on the failure path,
 * where it is returned with -1.
 */
package com.garnorio.ccpay.net.request;

import android.content.Context;

import com.garnorio.ccpay.net.BaseRequest;
import com.garnorio.ccpay.net.NetListener;
import com.garnorio.ccpay.net.NetResult;

import java.util.TreeMap;

import org.json.JSONObject;

public final class ExchangeCouponRequest extends BaseRequest {
    private String code;

    public ExchangeCouponRequest(Context paramContext, String code, NetListener paramNetListener) {
        super(paramContext, paramNetListener);
        this.code = code;
        this.apiName = "v3.sdk.exchangeCoupon";
    }

    @Override
    public final Object parseResponse(JSONObject paramJSONObject) {
        NetResult localNetResult = errorResult;
        try {
            // paramJSONObject is reassigned in steps, first to the API object and then to results,
            // so after this line it no longer refers to the full response.
            paramJSONObject = paramJSONObject.getJSONObject(this.apiName);
            String msg = paramJSONObject.getString("msg");
            if (paramJSONObject.getBoolean("isSuccess")) {
                paramJSONObject = paramJSONObject.getJSONObject("results");
                localNetResult = new NetResult(Integer.valueOf(200), paramJSONObject);
                return localNetResult;
            }
            localNetResult = new NetResult(Integer.valueOf(-1), msg);
            return localNetResult;
        } catch (Exception localException) {
            localException.printStackTrace();
        }
        return localNetResult;
    }

    @Override
    public final void putParams(TreeMap paramTreeMap) {
        paramTreeMap.put("code", this.code);
    }
}
