/*
 * Requests promotion data for the current app and turns a successful reply into a PromotionInfo.
 * putParams supplies the app id as package_id. parseResponse reads the object keyed by apiName,
 * checks isSuccess, and keeps the parsed info in activityInfo as well as returning it in the
 * NetResult.
 */
package com.garnorio.ccpay.net.request;

import android.content.Context;

import com.garnorio.ccpay.bean.PromotionInfo;
import com.garnorio.ccpay.net.BaseRequest;
import com.garnorio.ccpay.net.NetListener;
import com.garnorio.ccpay.net.NetResult;
import com.garnorio.ccpay.util.AppUtils;

import java.util.TreeMap;

import org.json.JSONObject;

/**
 * 获取活动消息数据
 */
public final class ActivityMsgRequest extends BaseRequest {

    /**
     * Set only on a successful parse; it stays null after a failure or an exception.
     */
    public PromotionInfo activityInfo;

    public ActivityMsgRequest(Context paramContext, NetListener paramNetListener) {
        super(paramContext, paramNetListener);
        this.apiName = "v3.sdk.activityMsg";
    }

    /**
     * 解析数据
     */
    @Override
    public final Object parseResponse(JSONObject paramJSONObject) {
        NetResult localNetResult;
        try {
            JSONObject localJSONObject = paramJSONObject.getJSONObject(this.apiName);
            if (localJSONObject.getBoolean("isSuccess")) {
                this.activityInfo = new PromotionInfo(localJSONObject.getJSONObject("results"));
                localNetResult = new NetResult(Integer.valueOf(200), this.activityInfo);
            } else {
                // Failure carries an empty message rather than any server text, so callers only
                // get the -1 code.
                localNetResult = new NetResult(Integer.valueOf(-1), "");
            }
        } catch (Exception localException) {
            localException.printStackTrace();
            localNetResult = errorResult;
        }
        return localNetResult;
    }

    /**
     * 设置请求参数
     */
    @Override
    public final void putParams(TreeMap paramTreeMap) {
        paramTreeMap.put("package_id", AppUtils.getAppId(this.mContext));
    }
}
