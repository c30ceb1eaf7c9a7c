/*
 * Posts user feedback with optional contact details and fixed SDK identity values. putParams
 * always sends the feedback text and the SDK name and version fields, and adds the contact fields
 * only when a contact type is given. parseResponse stores the server msg in feedbackMsg and
 * returns it with 200 or -1.
 */
package com.garnorio.ccpay.net.request;

import android.content.Context;
import android.text.TextUtils;

import com.garnorio.ccpay.net.BaseRequest;
import com.garnorio.ccpay.net.NetListener;
import com.garnorio.ccpay.net.NetResult;

import java.util.TreeMap;

import org.json.JSONObject;

public final class PostFeedbackRequest extends BaseRequest {
    private String feedbackContent;
    private String contactType;
    private String contactWay;
    public String feedbackMsg;

    public PostFeedbackRequest(Context paramContext,
                               String feedbackContent, String contactType,
                               String contactWay, NetListener paramNetListener) {
        super(paramContext, paramNetListener);
        this.feedbackContent = feedbackContent;
        this.contactType = contactType;
        this.contactWay = contactWay;
        this.apiName = "v3.sdk.postFeedback";
    }

    @Override
    public final Object parseResponse(JSONObject paramJSONObject) {
        NetResult localNetResult;
        try {
            JSONObject localJSONObject = paramJSONObject.getJSONObject(this.apiName);
            // Set before isSuccess is checked, so feedbackMsg holds the server text on both
            // success and failure. If msg is missing, the field keeps its earlier value and
            // errorResult is returned.
            this.feedbackMsg = localJSONObject.getString("msg");
            if (localJSONObject.getBoolean("isSuccess")) {
                localNetResult = new NetResult(Integer.valueOf(200), this.feedbackMsg);
            } else {
                localNetResult = new NetResult(Integer.valueOf(-1), this.feedbackMsg);
            }
        } catch (Exception localException) {
            localException.printStackTrace();
            localNetResult = errorResult;
        }
        return localNetResult;
    }

    @Override
    public final void putParams(TreeMap paramTreeMap) {
        paramTreeMap.put("feedback_content", this.feedbackContent);
        // contactWay is sent along with contactType and is not checked on its own, so a non-empty
        // type with a null or empty way still sends contact_way.
        if (!TextUtils.isEmpty(this.contactType)) {
            paramTreeMap.put("contact_type", this.contactType);
            paramTreeMap.put("contact_way", this.contactWay);
        }
        paramTreeMap.put("sdk_package_name", "com.garnorio.ccpay");
        paramTreeMap.put("sdk_version_name", "1.5.0");
        paramTreeMap.put("sdk_version_code", Integer.valueOf(9));
    }
}
