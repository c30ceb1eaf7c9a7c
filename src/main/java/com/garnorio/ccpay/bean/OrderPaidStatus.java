/*
 * Holds a transaction number and whether it has been paid.
 */
package com.garnorio.ccpay.bean;

import org.json.JSONObject;

/**
 * 订单付款状态
 */
public final class OrderPaidStatus {

    public String transactionNo;
    public boolean paid;

    public OrderPaidStatus(JSONObject json) {
        transactionNo = json.optString("transaction_no");
        // Absent is_paid reads as false, so an incomplete reply counts as unpaid.
        paid = json.optBoolean("is_paid");
    }
}
