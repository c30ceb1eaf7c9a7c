/*
 * Creates a purchase order for one product and records its transaction number. The constructor
 * reads the last saved number from preferences under pay_tn, and putParams sends it as
 * previousTransactionNo when it is present. A successful parseResponse builds a RechargeOrder into
 * buyOrder and saves its transactionNo through AppUtils.savePayTn.
 */
package com.garnorio.ccpay.net.request;

import android.content.Context;
import android.text.TextUtils;

import com.garnorio.ccpay.bean.RechargeOrder;
import com.garnorio.ccpay.net.BaseRequest;
import com.garnorio.ccpay.net.NetListener;
import com.garnorio.ccpay.net.NetResult;
import com.garnorio.ccpay.helper.PrefsHelper;
import com.garnorio.ccpay.util.AppUtils;

import java.util.TreeMap;

import org.json.JSONObject;

public final class CreateBuyOrderRequest extends BaseRequest {
    private String partnerTransactionNo;
    private String previousTransactionNo;
    private String productId;
    private String customAmount;
    public RechargeOrder buyOrder;

    public CreateBuyOrderRequest(Context paramContext, String partnerTransactionNo, String productId,
                                 String customAmount, NetListener paramNetListener) {
        super(paramContext, paramNetListener);
        this.apiName = "v3.sdk.createBuyOrder";
        this.partnerTransactionNo = partnerTransactionNo;
        this.productId = productId;
        this.customAmount = customAmount;
        // Read once at construction with an empty default, so a number saved after this object is
        // built is not picked up by it.
        this.previousTransactionNo = new PrefsHelper(paramContext).getString("pay_tn", "");
    }

    @Override
    public final Object parseResponse(JSONObject paramJSONObject) {
        NetResult localNetResult;
        try {
            JSONObject localJSONObject = paramJSONObject.getJSONObject(this.apiName);
            if (localJSONObject.getBoolean("isSuccess")) {
                this.buyOrder = new RechargeOrder(localJSONObject.getJSONObject("results"));
                // Saving happens only on success; on a failure or an exception the stored number
                // is left unchanged.
                AppUtils.savePayTn(this.mContext, this.buyOrder.transactionNo);
                // The result holds the full response object; the parsed order is reached through
                // buyOrder.
                localNetResult = new NetResult(Integer.valueOf(200), paramJSONObject);
            } else {
                String msg = localJSONObject.getString("msg");
                localNetResult = new NetResult(Integer.valueOf(-1), msg);
            }
        } catch (Exception localException) {
            localException.printStackTrace();
            localNetResult = errorResult;
        }
        return localNetResult;
    }

    @Override
    public final void putParams(TreeMap paramTreeMap) {
        paramTreeMap.put("partnerTransactionNo", this.partnerTransactionNo);
        paramTreeMap.put("productId", this.productId);
        // Quantity is always 1; no constructor argument sets it.
        paramTreeMap.put("quantity", Integer.valueOf(1));
        // TextUtils.isEmpty is true for both null and "", so the key is left out entirely rather
        // than sent blank, for example while pay_tn still holds its empty default.
        if (!TextUtils.isEmpty(this.previousTransactionNo)) {
            paramTreeMap.put("previousTransactionNo", this.previousTransactionNo);
        }
        if (!TextUtils.isEmpty(this.customAmount)) {
            paramTreeMap.put("custom_amount", this.customAmount);
        }
    }
}
