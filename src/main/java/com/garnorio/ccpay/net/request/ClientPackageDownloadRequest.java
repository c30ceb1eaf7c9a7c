/*
 * Looks up download info for a fixed client package and parses it into ClientPackageInfo. The
 * package name is hardcoded in putParams, so every instance sends the same request. isCacheable
 * returns true and getCacheDuration is not overridden, so the inherited duration applies.
 */
package com.garnorio.ccpay.net.request;

import android.content.Context;

import com.garnorio.ccpay.bean.ClientPackageInfo;
import com.garnorio.ccpay.net.BaseRequest;
import com.garnorio.ccpay.net.NetListener;
import com.garnorio.ccpay.net.NetResult;

import java.util.TreeMap;

import org.json.JSONObject;

public final class ClientPackageDownloadRequest extends BaseRequest {
    public ClientPackageInfo packageInfo;

    public ClientPackageDownloadRequest(Context paramContext, NetListener paramNetListener) {
        super(paramContext, paramNetListener);
        this.apiName = "v3.sdk.clientPackageDownload";
    }

    @Override
    public final Object parseResponse(JSONObject paramJSONObject) {
        // errorResult is the starting value, and the final return is reached only through the
        // catch, for example when msg or isSuccess is missing.
        NetResult localNetResult = errorResult;
        try {
            paramJSONObject = paramJSONObject.getJSONObject(this.apiName);
            String msg = paramJSONObject.getString("msg");
            if (paramJSONObject.getBoolean("isSuccess")) {
                // packageInfo is set before the result is built, so the field and the result hold
                // the same object.
                this.packageInfo = new ClientPackageInfo(paramJSONObject.getJSONObject("results"));
                localNetResult = new NetResult(Integer.valueOf(200), this.packageInfo);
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
    public final boolean isCacheable() {
        return true;
    }

    @Override
    public final void putParams(TreeMap paramTreeMap) {
        paramTreeMap.put("client_package_name", "com.garnorio.market");
    }
}
