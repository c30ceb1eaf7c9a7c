/*
 * Fetches a configuration object and returns its results object unchanged. putParams adds no
 * parameters. Success returns 200 with the raw results object, and failure returns -1 with the
 * server msg.
 */
package com.garnorio.ccpay.net.request;

import android.content.Context;

import com.garnorio.ccpay.net.BaseRequest;
import com.garnorio.ccpay.net.NetListener;
import com.garnorio.ccpay.net.NetResult;

import java.util.TreeMap;

import org.json.JSONObject;

public final class DataEyeAppIdRequest extends BaseRequest {
    public DataEyeAppIdRequest(Context paramContext, NetListener paramNetListener) {
        super(paramContext, paramNetListener);
        this.apiName = "v3.sdk.getDataeyeAppId";
    }

    @Override
    public final Object parseResponse(JSONObject paramJSONObject) {
        NetResult localNetResult;
        try {
            JSONObject localJSONObject = paramJSONObject.getJSONObject(this.apiName);
            if (localJSONObject.getBoolean("isSuccess")) {
                // results must be a JSON object; an array or a missing key throws and gives
                // errorResult. Nothing from the reply is kept on this instance.
                JSONObject localResults = localJSONObject.getJSONObject("results");
                localNetResult = new NetResult(Integer.valueOf(200), localResults);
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
    }
}
