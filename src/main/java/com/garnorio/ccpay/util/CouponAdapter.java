/*
 * Binds Coupon items to recycled rows. It caches each row's views in a Holder stored as the view
 * tag, so lookups by resource name happen only when a row is first inflated. Status 2 marks a
 * coupon as expired: its status label is shown and its money and name use the light color. Any
 * other status gets the normal styling.
 */
package com.garnorio.ccpay.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garnorio.ccpay.bean.Coupon;

import java.util.List;

/**
 * 代金劵列表，已过期的代金劵置灰并标明已过期
 */
public final class CouponAdapter extends DataAdapter {

	public CouponAdapter(Context context, List items) {
		super(context, items);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder;
		// Only new rows are inflated; a recycled row keeps its Holder in the tag.
		if (convertView == null) {
			convertView = AppUtils.inflateView(context, AppUtils.getLayoutId(context, "item_coupon"));
			holder = new Holder();
			holder.name = (TextView) convertView.findViewById(AppUtils.getResourceId(context, "item_coupon_name", "id"));
			holder.money = (TextView) convertView.findViewById(AppUtils.getResourceId(context, "item_coupon_money", "id"));
			holder.date = (TextView) convertView.findViewById(AppUtils.getResourceId(context, "item_coupon_date", "id"));
			holder.status = (TextView) convertView.findViewById(AppUtils.getResourceId(context, "item_coupon_status", "id"));
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		Coupon coupon = (Coupon) getItem(position);
		holder.name.setText(coupon.name);
		// Money "5" is shown as ¥5.
		holder.money.setText("¥" + coupon.money);
		holder.date.setText("有效期至 " + coupon.expireDate);
		// Only the value 2 counts as expired; any other value, including the default 1, uses the
		// normal style.
		boolean expired = coupon.status == 2;
		// Visibility and colors are set in both branches because a recycled row may still carry
		// the previous coupon's expired styling.
		holder.status.setVisibility(expired ? View.VISIBLE : View.GONE);
		holder.money.setTextColor(context.getResources().getColor(
				AppUtils.getColorId(context, expired ? "pages_text_light" : "pages_accent")));
		holder.name.setTextColor(context.getResources().getColor(
				AppUtils.getColorId(context, expired ? "pages_text_light" : "pages_text")));
		return convertView;
	}

	private static final class Holder {
		TextView name;
		TextView money;
		TextView date;
		TextView status;
	}
}
