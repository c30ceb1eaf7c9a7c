/*
 * Binds FaqGroup items to rows that show the category and all of its question-and-answer pairs in
 * one text view, built as a single string. Rows are recycled through a Holder kept in the view
 * tag.
 */
package com.garnorio.ccpay.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garnorio.ccpay.bean.FaqGroup;
import com.garnorio.ccpay.bean.FaqItem;

import java.util.List;

/**
 * 常见问题列表，每行一个分类及其下的问与答
 */
public final class MessageAdapter extends DataAdapter {

	public MessageAdapter(Context context, List items) {
		super(context, items);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder;
		if (convertView == null) {
			convertView = AppUtils.inflateView(context, AppUtils.getLayoutId(context, "item_message"));
			holder = new Holder();
			holder.category = (TextView) convertView.findViewById(AppUtils.getResourceId(context, "item_message_category", "id"));
			holder.faqs = (TextView) convertView.findViewById(AppUtils.getResourceId(context, "item_message_faqs", "id"));
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		FaqGroup group = (FaqGroup) getItem(position);
		holder.category.setText(group.category);
		StringBuilder sb = new StringBuilder();
		// Two items give "问：Q1\n答：A1\n\n问：Q2\n答：A2"; an empty group gives empty text.
		for (int i = 0; i < group.items.size(); i++) {
			FaqItem item = (FaqItem) group.items.get(i);
			// The separator goes before every item except the first, so there is no leading or
			// trailing blank line.
			if (i > 0) {
				sb.append("\n\n");
			}
			sb.append("问：").append(item.question).append("\n答：").append(item.answer);
		}
		// The text is set every time because recycled rows keep the previous group's text.
		holder.faqs.setText(sb.toString());
		return convertView;
	}

	private static final class Holder {
		TextView category;
		TextView faqs;
	}
}
