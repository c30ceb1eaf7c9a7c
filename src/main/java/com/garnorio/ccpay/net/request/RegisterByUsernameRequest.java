/*
 * Registers an account with a username and password and keeps the returned session data. putParams
 * sends both values. On success parseResponse copies the token, user id and display name from
 * results into public fields, stores the submitted username and password via
 * AccountStore.saveAccount, and returns 200 with the results object.
 */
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

    public RegisterByUsernameRequest(Context paramContext, String username, String password, NetListener paramNetListener) {
        super(paramContext, paramNetListener);
        this.username = username;
        this.password = password;
        this.apiName = "v3.user.registerByUsername";
    }

    @Override
    public final Object parseResponse(JSONObject paramJSONObject) {
        try {
            paramJSONObject = paramJSONObject.getJSONObject(this.apiName);
            String msg;
            // Failure returns -1 with the server msg; on a fresh instance the public fields stay
            // null and nothing is saved.
            if (!paramJSONObject.getBoolean("isSuccess")) {
                msg = paramJSONObject.getString("msg");
                return new NetResult(Integer.valueOf(-1), msg);
            }
            paramJSONObject = paramJSONObject.getJSONObject("results");
            if (paramJSONObject != null) {
                this.mToken = paramJSONObject.getString("authorization_token");
                this.userId = paramJSONObject.getString("user_id");
                this.displayName = paramJSONObject.getString("display_name");
                // Runs only after all three getString calls, so a missing key skips saving and
                // yields errorResult.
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
