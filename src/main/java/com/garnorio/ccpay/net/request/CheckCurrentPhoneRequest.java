/*
 * Sends a validation code to the v3.user.checkCurrentPhoneForUpdatePhone API and reports whether
 * the server accepted it. Both outcomes carry the server msg, with code 200 on success and -1
 * otherwise.
 */
package com.garnorio.ccpay.net.request;

import android.content.Context;

import com.garnorio.ccpay.net.BaseRequest;
import com.garnorio.ccpay.net.NetListener;
import com.garnorio.ccpay.net.NetResult;

import java.util.TreeMap;

import org.json.JSONObject;

public final class CheckCurrentPhoneRequest extends BaseRequest {
    private String validateCode;

    public CheckCurrentPhoneRequest(Context paramContext, String validateCode, NetListener paramNetListener) {
        super(paramContext, paramNetListener);
        this.validateCode = validateCode;
        this.apiName = "v3.user.checkCurrentPhoneForUpdatePhone";
    }

    @Override
    public final Object parseResponse(JSONObject paramJSONObject) {
        NetResult localNetResult;
        try {
            JSONObject localJSONObject = paramJSONObject.getJSONObject(this.apiName);
            // msg is read before isSuccess, so a reply without msg throws and becomes errorResult
            // even when isSuccess is true.
            String msg = localJSONObject.getString("msg");
            if (localJSONObject.getBoolean("isSuccess")) {
                localNetResult = new NetResult(Integer.valueOf(200), msg);
            } else {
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
        // validateCode is put as given; a null value is still stored, since a TreeMap accepts null
        // values.
        paramTreeMap.put("validate_code", this.validateCode);
    }
}
