/*
 * Logs in with a username and password and keeps the returned session data. putParams sends both
 * credentials. On success parseResponse copies the token, user id and display name from results
 * into public fields, stores the credentials with AccountStore.saveAccount, and returns 200 with
 * the results object.
 */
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

    public LoginRequest(Context paramContext, String username, String password, NetListener paramNetListener) {
        super(paramContext, paramNetListener);
        this.username = username;
        this.password = password;
        this.apiName = "v3.user.login";
    }

    @Override
    public final Object parseResponse(JSONObject paramJSONObject) {
        try {
            paramJSONObject = paramJSONObject.getJSONObject(this.apiName);
            // Failure returns -1 with the server msg and leaves the public fields and the stored
            // account untouched.
            if (!paramJSONObject.getBoolean("isSuccess")) {
                String msg = paramJSONObject.getString("msg");
                return new NetResult(Integer.valueOf(-1), msg);
            }
            paramJSONObject = paramJSONObject.getJSONObject("results");
            if (paramJSONObject != null) {
                // All three keys must be present. A missing one throws before saveAccount, so the
                // account is stored only when the whole result parses, although fields set earlier
                // in this block keep their values.
                this.mToken = paramJSONObject.getString("authorization_token");
                this.userId = paramJSONObject.getString("user_id");
                this.displayName = paramJSONObject.getString("display_name");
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
        paramTreeMap.put("username", this.username);
        paramTreeMap.put("password", this.password);
    }
}
