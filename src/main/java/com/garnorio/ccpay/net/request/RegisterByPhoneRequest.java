/*
 * Registers an account with a phone number, validation code and password, and keeps the returned
 * session data on success. putParams sends all three values. parseResponse copies the token, user
 * id and display name from results and saves the phone and password through
 * AccountStore.saveAccount. It returns 200 with results, or -1 with the server msg.
 */
package com.garnorio.ccpay.net.request;

import android.content.Context;

import com.garnorio.ccpay.account.AccountStore;
import com.garnorio.ccpay.net.BaseRequest;
import com.garnorio.ccpay.net.NetListener;
import com.garnorio.ccpay.net.NetResult;

import java.util.TreeMap;

import org.json.JSONObject;

public final class RegisterByPhoneRequest extends BaseRequest {
    private String password;
    private String phone;
    private String validateCode;
    public String displayName;
    public String mToken;
    public String userId;

    public RegisterByPhoneRequest(Context paramContext, String phone, String validateCode, String password, NetListener paramNetListener) {
        super(paramContext, paramNetListener);
        this.phone = phone;
        this.validateCode = validateCode;
        this.password = password;
        this.apiName = "v3.user.registerByPhone";
    }

    @Override
    public final Object parseResponse(JSONObject paramJSONObject) {
        try {
            paramJSONObject = paramJSONObject.getJSONObject(this.apiName);
            String msg;
            // msg is read only on failure, so a successful reply does not need to include it.
            if (!paramJSONObject.getBoolean("isSuccess")) {
                msg = paramJSONObject.getString("msg");
                return new NetResult(Integer.valueOf(-1), msg);
            }
            paramJSONObject = paramJSONObject.getJSONObject("results");
            if (paramJSONObject != null) {
                // A missing key here throws before saveAccount, so nothing is stored unless all
                // three fields parse.
                this.mToken = paramJSONObject.getString("authorization_token");
                this.userId = paramJSONObject.getString("user_id");
                this.displayName = paramJSONObject.getString("display_name");
                // The phone number is stored as the account name, and the stored password is the
                // one that was sent, not any value from the response.
                AccountStore.saveAccount(this.mContext, this.phone, this.password);
                return new NetResult(Integer.valueOf(200), paramJSONObject);
            }
        } catch (Exception localException) {
            localException.printStackTrace();
        }
        return errorResult;
    }

    @Override
    public final void putParams(TreeMap paramTreeMap) {
        paramTreeMap.put("phone", this.phone);
        paramTreeMap.put("validate_code", this.validateCode);
        paramTreeMap.put("password", this.password);
    }
}
