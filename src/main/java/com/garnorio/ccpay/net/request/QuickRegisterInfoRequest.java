/*
 * Fetches the quick-registration settings and exposes three of them as fields. parseResponse reads
 * loop_time, send_num and status from results with the opt getters and also returns the results
 * object. isCacheable and getCacheDuration mark the reply as cacheable for a fixed span.
 */
package com.garnorio.ccpay.net.request;

import android.content.Context;

import com.garnorio.ccpay.net.BaseRequest;
import com.garnorio.ccpay.net.NetListener;
import com.garnorio.ccpay.net.NetResult;

import java.util.TreeMap;

import org.json.JSONObject;

public final class QuickRegisterInfoRequest extends BaseRequest {
    /**
     * 0 until a successful parse, and also when loop_time is absent or not numeric.
     */
    public int loopTime;
    public String sendNum;
    public String status;

    public QuickRegisterInfoRequest(Context paramContext, NetListener paramNetListener) {
        super(paramContext, paramNetListener);
        this.apiName = "v3.sdk.quickRegisterInfo";
    }

    @Override
    public final Object parseResponse(JSONObject paramJSONObject) {
        NetResult localNetResult;
        try {
            JSONObject localJSONObject = paramJSONObject.getJSONObject(this.apiName);
            if (localJSONObject.getBoolean("isSuccess")) {
                JSONObject localResults = localJSONObject.getJSONObject("results");
                // optInt and optString do not throw on a missing key; they give 0 and an empty
                // string, so a partial results object still counts as success.
                this.loopTime = localResults.optInt("loop_time");
                this.sendNum = localResults.optString("send_num");
                this.status = localResults.optString("status");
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

    /**
     * 缓存时长：20 小时
     */
    @Override
    protected final long getCacheDuration() {
        // 72,000,000 ms divided by 3,600,000 ms per hour is 20.
        return 72000000L;
    }

    @Override
    public final boolean isCacheable() {
        return true;
    }

    @Override
    public final void putParams(TreeMap paramTreeMap) {
    }
}
