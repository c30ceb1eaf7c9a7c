/*
 * Rebuilds an OrderInfo by reading fields in exactly the order OrderInfo.writeToParcel writes
 * them; a change on one side must be mirrored on the other.
 */
package com.garnorio.ccpay.fragment;

import android.os.Parcel;
import android.os.Parcelable;

final class OrderInfoCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel source) {
        OrderInfo orderInfo = new OrderInfo();
        orderInfo.orderItem = source.readString();
        orderInfo.payPrice = source.readString();
        orderInfo.time = source.readLong();
        orderInfo.payWay = source.readString();
        orderInfo.transactionNo = source.readString();
        orderInfo.orderMoney = source.readString();
        orderInfo.couponMoney = source.readDouble();
        // fromApp precedes realMoney here, matching the write order rather than the field
        // declaration order.
        orderInfo.fromApp = source.readString();
        orderInfo.realMoney = source.readString();
        return orderInfo;
    }

    @Override
    public Object[] newArray(int size) {
        return new OrderInfo[size];
    }
}
