/*
 * Registers an account from a phone number and send content, then saves the login the server hands
 * back. Unlike the other register requests, the stored username and password come from the
 * response rather than from the constructor. They are saved with AccountStore.saveAccount and kept
 * in public fields along with the token, user id and display name.
 */
package com.garnorio.ccpay.net.request;

import android.content.Context;

import com.garnorio.ccpay.account.AccountStore;
import com.garnorio.ccpay.net.BaseRequest;
import com.garnorio.ccpay.net.NetListener;
import com.garnorio.ccpay.net.NetResult;
import com.garnorio.ccpay.util.AppUtils;

import java.util.TreeMap;

import org.json.JSONObject;

public final class QuickRegisterRequest extends BaseRequest {
    private String phone;
    private String sendContent;
    public String username;
    public String password;
    public String displayName;
    public String mToken;
    public String userId;

    public QuickRegisterRequest(Context paramContext, String phone, String sendContent, NetListener paramNetListener) {
        super(paramContext, paramNetListener);
        this.phone = phone;
        this.sendContent = sendContent;
        this.apiName = "v3.sdk.quickRegister";
    }

    @Override
    public final Object parseResponse(JSONObject paramJSONObject) {
        try {
            paramJSONObject = paramJSONObject.getJSONObject(this.apiName);
            // msg is required even on success; without it the call throws and returns errorResult
            // before isSuccess is read.
            String msg = paramJSONObject.getString("msg");
            if (!paramJSONObject.getBoolean("isSuccess")) {
                return new NetResult(Integer.valueOf(-1), msg);
            }
            paramJSONObject = paramJSONObject.getJSONObject("results");
            if (paramJSONObject != null) {
                this.mToken = paramJSONObject.getString("authorization_token");
                this.userId = paramJSONObject.getString("user_id");
                this.displayName = paramJSONObject.getString("display_name");
                // The stored username is the phone field of results, not the phone sent in
                // putParams.
                this.username = paramJSONObject.getString("phone");
                // The password passes through AppUtils.nullToEmpty before it is kept and saved.
                this.password = AppUtils.nullToEmpty(paramJSONObject.getString("password"));
                AccountStore.saveAccount(this.mContext, this.username, this.password);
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
        paramTreeMap.put("sendContent", this.sendContent);
    }
}
