/*
 * Holds one coupon parsed from JSON, with money and expiry date kept as display strings.
 */
package com.garnorio.ccpay.bean;

import org.json.JSONObject;

/**
 * 代金劵
 */
public final class Coupon {

    public String name;
    public String money;
    public String expireDate;
    /**
     * 1为可用，2为已过期
     */
    public int status;

    public Coupon(JSONObject json) {
        name = json.optString("coupon_name");
        money = json.optString("coupon_money");
        expireDate = json.optString("expire_date");
        // A record without status defaults to 1, so it is shown as usable rather than expired.
        status = json.optInt("status", 1);
    }
}
