/*
 * Binds MsgInfo items to recycled rows showing title, content and the creation time formatted by
 * AppUtils.formatRelativeTime. It uses the same Holder-in-tag reuse as the other adapters.
 */
package com.garnorio.ccpay.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garnorio.ccpay.bean.MsgInfo;

import java.util.List;

/**
 * 消息列表：标题、内容和时间
 */
public final class RecordAdapter extends DataAdapter {

	public RecordAdapter(Context context, List items) {
		super(context, items);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder;
		if (convertView == null) {
			// Views are looked up by resource name only here, when a row is first inflated.
			convertView = AppUtils.inflateView(context, AppUtils.getLayoutId(context, "item_record"));
			holder = new Holder();
			holder.title = (TextView) convertView.findViewById(AppUtils.getResourceId(context, "item_record_title", "id"));
			holder.content = (TextView) convertView.findViewById(AppUtils.getResourceId(context, "item_record_content", "id"));
			holder.time = (TextView) convertView.findViewById(AppUtils.getResourceId(context, "item_record_time", "id"));
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		MsgInfo msg = (MsgInfo) getItem(position);
		holder.title.setText(msg.title);
		holder.content.setText(msg.content);
		// The raw create_datetime value, which is 0 when absent, is passed straight to the
		// formatter.
		holder.time.setText(AppUtils.formatRelativeTime(msg.time));
		return convertView;
	}

	private static final class Holder {
		TextView title;
		TextView content;
		TextView time;
	}
}
