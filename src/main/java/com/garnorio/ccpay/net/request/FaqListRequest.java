/*
 * Loads the FAQ list and groups the flat array of entries by category. Each array element is
 * parsed twice, once as a FaqGroup and once as a FaqItem. A HashMap finds the group for each
 * category, while the public faqs list keeps the groups in the order their category first appears.
 * Success returns the faqs list itself.
 */
package com.garnorio.ccpay.net.request;

import android.content.Context;

import com.garnorio.ccpay.bean.FaqGroup;
import com.garnorio.ccpay.bean.FaqItem;
import com.garnorio.ccpay.net.BaseRequest;
import com.garnorio.ccpay.net.NetListener;
import com.garnorio.ccpay.net.NetResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONObject;

public final class FaqListRequest extends BaseRequest {
    public List faqs = new ArrayList();

    public FaqListRequest(Context paramContext, NetListener paramNetListener) {
        super(paramContext, paramNetListener);
        this.apiName = "v3.sdk.faqList";
    }

    @Override
    public final Object parseResponse(JSONObject paramJSONObject) {
        NetResult localNetResult;
        try {
            JSONObject localJSONObject = paramJSONObject.getJSONObject(this.apiName);
            if (localJSONObject.getBoolean("isSuccess")) {
                if (localJSONObject.get("results") instanceof JSONArray) {
                    JSONArray localJSONArray = localJSONObject.getJSONArray("results");
                    // A lookup index only, keyed by category; it is discarded after the loop, and
                    // faqs keeps the order.
                    HashMap localHashMap = new HashMap();
                    // 按分类合并问答条目
                    for (int i = 0; i < localJSONArray.length(); i++) {
                        JSONObject localItemJSONObject = localJSONArray.getJSONObject(i);
                        FaqGroup newGroup = new FaqGroup(localItemJSONObject);
                        FaqItem localItem = new FaqItem(localItemJSONObject);
                        // For categories A, B, A the first and third items land in one group,
                        // giving faqs = [A with 2 items, B with 1]. Later FaqGroup objects for a
                        // category already seen are dropped unused.
                        FaqGroup group = (FaqGroup) localHashMap.get(newGroup.category);
                        if (group == null) {
                            // A HashMap accepts a null key, so entries with a null category share
                            // one group.
                            localHashMap.put(newGroup.category, newGroup);
                            this.faqs.add(newGroup);
                            group = newGroup;
                        }
                        group.items.add(localItem);
                    }
                }
                localNetResult = new NetResult(Integer.valueOf(200), this.faqs);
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
