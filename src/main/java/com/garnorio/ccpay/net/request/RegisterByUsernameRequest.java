package com.garnorio.ccpay.net.request;

import android.content.Context;

import com.garnorio.ccpay.account.AccountStore;
import com.garnorio.ccpay.net.BaseRequest;
import com.garnorio.ccpay.net.NetListener;
import com.garnorio.ccpay.net.NetResult;

import java.util.TreeMap;

import org.json.JSONObject;

public final class RegisterByUsernameRequest extends BaseRequest {
    private String username;
    private String password;
    public String displayName;
    public String mToken;
    public String userId;

    public RegisterByUsernameRequest(Context paramContext, String paramString1, String paramString2, NetListener paramNetListener) {
        super(paramContext, paramNetListener);
        this.username = paramString1;
        this.password = paramString2;
        this.apiName = "v3.user.registerByUsername";
    }

    @Override
    public final Object parseResponse(JSONObject paramJSONObject) {
        try {
            paramJSONObject = paramJSONObject.getJSONObject(this.apiName);
            String str;
            // msg is read only on failure, so a successful response need not carry it.
            if (!paramJSONObject.getBoolean("isSuccess")) {
                str = paramJSONObject.getString("msg");
                NetResult localNetResult1 = new NetResult(Integer.valueOf(-1), str);
                return localNetResult1;
            }
            paramJSONObject = paramJSONObject.getJSONObject("results");
            // All three fields must parse before anything is saved. A missing field throws and
            // gives errorResult.
            if (paramJSONObject != null) {
                this.mToken = paramJSONObject.getString("authorization_token");
                this.userId = paramJSONObject.getString("user_id");
                this.displayName = paramJSONObject.getString("display_name");
                AccountStore.getInstance();
                // Saves the username and password that were sent, not values returned by the
                // server.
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
