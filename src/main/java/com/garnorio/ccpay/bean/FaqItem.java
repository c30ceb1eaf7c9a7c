/*
 * Holds one question and its answer; each is an empty string when its key is absent.
 */
package com.garnorio.ccpay.bean;

import org.json.JSONObject;

/**
 * 常见问题的问与答
 */
public final class FaqItem {

    public String question;
    public String answer;

    public FaqItem(JSONObject json) {
        question = json.optString("question");
        answer = json.optString("answer");
    }
}
