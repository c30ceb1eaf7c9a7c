/*
 * Resets a password using a phone number and a validation code. putParams sends phone,
 * validate_code and new_password. parseResponse returns the server msg with 200 on success or -1
 * on failure, and keeps no parsed data on the instance.
 */
package com.garnorio.ccpay.net.request;

import android.content.Context;

import com.garnorio.ccpay.net.BaseRequest;
import com.garnorio.ccpay.net.NetListener;
import com.garnorio.ccpay.net.NetResult;

import java.util.TreeMap;

import org.json.JSONObject;

public final class ResetPasswordByPhoneRequest extends BaseRequest {
    private String newPassword;
    private String phone;
    private String validateCode;

    public ResetPasswordByPhoneRequest(Context paramContext, String phone, String validateCode, String newPassword, NetListener paramNetListener) {
        super(paramContext, paramNetListener);
        this.phone = phone;
        this.validateCode = validateCode;
        this.newPassword = newPassword;
        this.apiName = "v3.user.resetPasswordByPhone";
    }

    @Override
    public final Object parseResponse(JSONObject paramJSONObject) {
        // Because errorResult is the starting value, the last return is reached only through the
        // catch, for example when msg or isSuccess is missing.
        NetResult localNetResult = errorResult;
        try {
            paramJSONObject = paramJSONObject.getJSONObject(this.apiName);
            String msg = paramJSONObject.getString("msg");
            if (paramJSONObject.getBoolean("isSuccess")) {
                localNetResult = new NetResult(Integer.valueOf(200), msg);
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
        paramTreeMap.put("phone", this.phone);
        paramTreeMap.put("validate_code", this.validateCode);
        // The new password is sent as given; no length or content check happens here.
        paramTreeMap.put("new_password", this.newPassword);
    }
}
