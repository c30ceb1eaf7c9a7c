/*
 * Order record built from a JSON object or rebuilt from a Parcel; writeToParcel's field order must
 * match OrderInfoCreator's reads, with fromApp written before realMoney.
 */
package com.garnorio.ccpay.fragment;

import android.os.Parcel;
import android.os.Parcelable;

import com.garnorio.ccpay.util.AppUtils;

import org.json.JSONObject;

public final class OrderInfo implements Parcelable {
	/**
	 * order_item : 订单商品、标题
	 * pay_price : 订单金额
	 * create_datetime : 订单创建时间
	 * pay_way : 支付方式
	 * transaction_no : 交易号
	 * order_money : 订单价格
	 * coupon_money : 点卷
	 * real_money : 支付价格
	 * from_app : 来自平台
	 */

	public String orderItem;
	public String payPrice;
	public long time;
	public String payWay;
	public String transactionNo;
	public String orderMoney;
	public double couponMoney;
	public String realMoney;
	public String fromApp;

	public OrderInfo() {
	}

	public OrderInfo(JSONObject jsonObject){
		// optString gives an empty string for a missing key; nullToEmpty wraps only the first
		// three text fields.
		this.orderItem = AppUtils.nullToEmpty(jsonObject.optString("order_item"));
		this.payPrice = AppUtils.nullToEmpty(jsonObject.optString("pay_price"));
		// A missing or non-numeric create_datetime becomes 0.
		this.time = jsonObject.optLong("create_datetime");
		this.payWay = AppUtils.nullToEmpty(jsonObject.optString("pay_way"));
		this.transactionNo = jsonObject.optString("transaction_no");
		this.orderMoney = jsonObject.optString("order_money");
		// A missing coupon_money becomes NaN, not 0, as optDouble does.
		this.couponMoney = jsonObject.optDouble("coupon_money");
		this.realMoney = jsonObject.optString("real_money");
		this.fromApp = jsonObject.optString("from_app");
	}

	/**
	 * Untyped creator whose createFromParcel returns Object, so readers cast to OrderInfo.
	 */
	public static final Creator CREATOR = new OrderInfoCreator();

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(orderItem);
		dest.writeString(payPrice);
		dest.writeLong(time);
		dest.writeString(payWay);
		dest.writeString(transactionNo);
		dest.writeString(orderMoney);
		dest.writeDouble(couponMoney);
		dest.writeString(fromApp);
		dest.writeString(realMoney);
	}
}
