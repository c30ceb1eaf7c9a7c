/*
 * Asks the server about one username and returns the boolean it sends under results. The username
 * is the only parameter. The answer comes back as a Boolean in a 200 NetResult, or as a -1
 * NetResult holding the server msg.
 */
package com.garnorio.ccpay.net.request;

import android.content.Context;

import com.garnorio.ccpay.net.BaseRequest;
import com.garnorio.ccpay.net.NetListener;
import com.garnorio.ccpay.net.NetResult;

import java.util.TreeMap;

import org.json.JSONObject;

public final class CheckAccountRequest extends BaseRequest {
    private String username;

    public CheckAccountRequest(Context paramContext, String username, NetListener paramNetListener) {
        super(paramContext, paramNetListener);
        this.username = username;
        this.apiName = "v3.sdk.checkAccount";
    }

    @Override
    public final Object parseResponse(JSONObject paramJSONObject) {
        NetResult localNetResult;
        try {
            JSONObject localJSONObject = paramJSONObject.getJSONObject(this.apiName);
            if (localJSONObject.getBoolean("isSuccess")) {
                // getBoolean throws if results is absent or is not a boolean-like value; the catch
                // then turns this into errorResult.
                boolean registered = localJSONObject.getBoolean("results");
                localNetResult = new NetResult(Integer.valueOf(200), Boolean.valueOf(registered));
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
        paramTreeMap.put("username", this.username);
    }
}
