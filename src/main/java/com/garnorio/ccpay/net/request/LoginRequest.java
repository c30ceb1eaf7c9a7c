package com.garnorio.ccpay.net.request;

import android.content.Context;

import com.garnorio.ccpay.account.AccountStore;
import com.garnorio.ccpay.net.BaseRequest;
import com.garnorio.ccpay.net.NetListener;
import com.garnorio.ccpay.net.NetResult;

import java.util.TreeMap;

import org.json.JSONObject;

public final class LoginRequest extends BaseRequest {
    private String password;
    private String username;
    public String displayName;
    public String mToken;
    public String userId;

    public LoginRequest(Context paramContext, String paramString1, String paramString2, NetListener paramNetListener) {
        super(paramContext, paramNetListener);
        this.username = paramString1;
        this.password = paramString2;
        this.apiName = "v3.user.login";
    }

    /**
     * On success fills token, user id and display name, then saves the credentials that were sent.
     */
    @Override
    public final Object parseResponse(JSONObject paramJSONObject) {
        try {
            paramJSONObject = paramJSONObject.getJSONObject(this.apiName);
            // msg is read only on this failure branch.
            if (!paramJSONObject.getBoolean("isSuccess")) {
                String str = paramJSONObject.getString("msg");
                NetResult localNetResult1 = new NetResult(Integer.valueOf(-1), str);
                return localNetResult1;
            }
            paramJSONObject = paramJSONObject.getJSONObject("results");
            // If results is null, this falls through to errorResult.
            if (paramJSONObject != null) {
                this.mToken = paramJSONObject.getString("authorization_token");
                this.userId = paramJSONObject.getString("user_id");
                this.displayName = paramJSONObject.getString("display_name");
                AccountStore.getInstance();
                // The account is saved only after all three fields parse. A missing field throws
                // first and nothing is saved.
                AccountStore.saveAccount(this.mContext, this.username, this.password);
                NetResult localNetResult2 = new NetResult(Integer.valueOf(200), paramJSONObject);
                return localNetResult2;
            }
        } catch (Exception localException) {
            localException.printStackTrace();
        }
        return errorResult;
    }

    @Override
    public final void putParams(TreeMap paramTreeMap) {
        paramTreeMap.put("username", this.username);
        paramTreeMap.put("password", this.password);
    }
}
