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
    /**
     * Holds one group per category, in the order each category first appears in results.
     */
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
                    // Maps each category to its group so later items join the existing group.
                    HashMap localHashMap = new HashMap();
                    // 按分类合并问答条目
                    for (int i = 0; i < localJSONArray.length(); i++) {
                        JSONObject localItemJSONObject = localJSONArray.getJSONObject(i);
                        // Each item object builds both a group, kept only if its category is new,
                        // and an item. For example, categories A, B, A give two groups: A with two
                        // items and B with one.
                        FaqGroup localGroup1 = new FaqGroup(localItemJSONObject);
                        FaqItem localItem = new FaqItem(localItemJSONObject);
                        FaqGroup localGroup2 = (FaqGroup) localHashMap.get(localGroup1.category);
                        if (localGroup2 == null) {
                            localHashMap.put(localGroup1.category, localGroup1);
                            this.faqs.add(localGroup1);
                            localGroup2 = localGroup1;
                        }
                        localGroup2.items.add(localItem);
                    }
                }
                // Success returns the list itself. It is empty when results is not an array.
                localNetResult = new NetResult(Integer.valueOf(200), this.faqs);
            } else {
                String str = localJSONObject.getString("msg");
                localNetResult = new NetResult(Integer.valueOf(-1), str);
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
