/*
 * Fetches one page of messages for the current app and parses each entry into MsgInfo. The app id
 * is read from AppUtils at construction and sent with the page number and page size. parseResponse
 * appends the parsed messages to the public msgs list and returns that list with 200, or the
 * server msg with -1.
 */
package com.garnorio.ccpay.net.request;

import android.content.Context;

import com.garnorio.ccpay.bean.MsgInfo;
import com.garnorio.ccpay.net.BaseRequest;
import com.garnorio.ccpay.net.NetListener;
import com.garnorio.ccpay.net.NetResult;
import com.garnorio.ccpay.util.AppUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONObject;

public final class MsgListRequest extends BaseRequest {
    private int page;
    private int pageSize;
    private int packageId;
    /**
     * parseResponse appends to this list and this class never clears it, so parsing again on one
     * instance adds to the earlier items.
     */
    public List msgs = new ArrayList();

    /**
     * page is the page number passed straight to the server. Page size is fixed at 10.
     */
    public MsgListRequest(Context paramContext, int page, NetListener paramNetListener) {
        super(paramContext, paramNetListener);
        this.page = page;
        this.pageSize = 10;
        // Fixed at construction, so a later change to the app id does not affect this request.
        this.packageId = AppUtils.getAppId(paramContext);
        this.apiName = "v3.sdk.msgList";
    }

    @Override
    public final Object parseResponse(JSONObject paramJSONObject) {
        NetResult localNetResult;
        try {
            JSONObject localJSONObject = paramJSONObject.getJSONObject(this.apiName);
            if (localJSONObject.getBoolean("isSuccess")) {
                // A results value that is not an array is treated as an empty page: nothing is
                // added and success is still returned.
                if (localJSONObject.get("results") instanceof JSONArray) {
                    JSONArray localJSONArray = localJSONObject.getJSONArray("results");
                    for (int i = 0; i < localJSONArray.length(); i++) {
                        JSONObject localItemJSONObject = localJSONArray.getJSONObject(i);
                        MsgInfo localMsgInfo = new MsgInfo(localItemJSONObject);
                        this.msgs.add(localMsgInfo);
                    }
                }
                localNetResult = new NetResult(Integer.valueOf(200), this.msgs);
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
        // All three values go out as Integer objects; the TreeMap orders them by key, not by the
        // order of the put calls here.
        paramTreeMap.put("package_id", Integer.valueOf(this.packageId));
        paramTreeMap.put("page", Integer.valueOf(this.page));
        paramTreeMap.put("page_size", Integer.valueOf(this.pageSize));
    }
}
