/*
 * Holds one message's title, content and creation time.
 */
package com.garnorio.ccpay.bean;

import org.json.JSONObject;

/**
 * 消息
 */
public final class MsgInfo {

    public String title;
    public String content;
    public long time;

    public MsgInfo(JSONObject json) {
        title = json.optString("title");
        content = json.optString("content");
        // Missing or non-numeric create_datetime yields 0.
        time = json.optLong("create_datetime");
    }
}
