/*
 * Holds an order's transaction number, amount and product name, all kept as strings.
 */
package com.garnorio.ccpay.bean;

import org.json.JSONObject;

/**
 * 购买或充值订单
 */
public final class RechargeOrder {

    public String transactionNo;
    public String money;
    public String productName;

    public RechargeOrder(JSONObject json) {
        transactionNo = json.optString("transaction_no");
        money = json.optString("order_money");
        productName = json.optString("product_name");
    }
}
