/*
 * Holds one promotion entry.
 */
package com.garnorio.ccpay.bean;

import org.json.JSONObject;

/**
 * 活动信息：有图片时显示图片，否则显示文字
 */
public final class PromotionInfo {

    public String imageUrl;
    public String content;
    /**
     * 是否为充值活动
     */
    public boolean recharge;
    /**
     * 活动详情页地址
     */
    public String url;

    /**
     * Leaves every field at its Java default for code that fills the object by hand.
     */
    public PromotionInfo() {
    }

    /**
     * Missing keys yield empty strings and false, never null.
     */
    public PromotionInfo(JSONObject json) {
        imageUrl = json.optString("image_url");
        content = json.optString("content");
        recharge = json.optBoolean("is_recharge");
        url = json.optString("url");
    }
}
