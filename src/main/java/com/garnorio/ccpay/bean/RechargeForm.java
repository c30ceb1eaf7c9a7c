/*
 * Collects the selectable amounts and payment channel names from a JSON object into two string
 * lists, in server order.
 */
package com.garnorio.ccpay.bean;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 充值表单：可选金额与支付渠道
 */
public final class RechargeForm {

    public List amounts = new ArrayList();
    public List channels = new ArrayList();

    public RechargeForm(JSONObject json) {
        JSONArray amountArray = json.optJSONArray("amounts");
        // The null check sits in the loop condition, so a missing or non-array amounts key leaves
        // the list empty instead of throwing.
        for (int i = 0; amountArray != null && i < amountArray.length(); i++) {
            amounts.add(amountArray.optString(i));
        }
        JSONArray channelArray = json.optJSONArray("pay_channels");
        // Non-string elements are converted by optString, so each list always holds strings.
        for (int i = 0; channelArray != null && i < channelArray.length(); i++) {
            channels.add(channelArray.optString(i));
        }
    }
}
