/*
 * Groups FAQ entries under one category name read from JSON.
 */
package com.garnorio.ccpay.bean;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 同一分类下的常见问题
 */
public final class FaqGroup {

    public String category;
    /**
     * Starts empty, and the constructor does not fill it.
     */
    public List items = new ArrayList();

    public FaqGroup(JSONObject json) {
        category = json.optString("category");
    }
}
