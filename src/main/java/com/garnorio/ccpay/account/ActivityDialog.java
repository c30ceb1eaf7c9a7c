/*
 * Promotion popup whose activity must be assigned before show. initView reads it to fill either a
 * text area or an image area and to label both buttons; dismiss then drops the reference.
 */
package com.garnorio.ccpay.account;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garnorio.ccpay.bean.PromotionInfo;
import com.garnorio.ccpay.util.AppUtils;

public final class ActivityDialog extends BaseDialog {

	PromotionInfo activity;

	public ActivityDialog(Context context) {
		super(context);
	}

	@Override
	protected final String getLayoutName() {
		return "dlg_activity";
	}

	@Override
	protected final void initView(View view) {
		TextView contentView = (TextView) view
				.findViewById(getResId("dlg_activity_content"));
		ImageView imageView = (ImageView) view
				.findViewById(getResId("dlg_activity_img"));

		// A null or empty imageUrl shows the text content; otherwise the image is loaded and the
		// text view keeps its layout visibility.
		if (TextUtils.isEmpty(activity.imageUrl)) {
			contentView.setText(activity.content);
			contentView.setVisibility(View.VISIBLE);
		} else {
			AppUtils.displayImage(activity.imageUrl, imageView,
					AppUtils.getDefaultDisplayOptions());
			imageView.setVisibility(View.VISIBLE);
		}

		TextView sureView = (TextView) view.findViewById(getResId("dlg_sure"));
		// Labels depend on recharge: true puts the recharge label on the confirm button and the
		// details label on the close button, while false gives details and cancel.
		if (activity.recharge) {
			sureView.setText("前往充值");
		} else {
			sureView.setText("查看详情");
		}
		sureView.setOnClickListener(new DialogSubmitListener(this));

		TextView closeView = (TextView) view.findViewById(getResId("dlg_close"));
		if (activity.recharge) {
			closeView.setText("查看详情");
		} else {
			closeView.setText("取消");
		}
		closeView.setOnClickListener(new DialogCloseListener(this));
	}

	@Override
	public final void dismiss() {
		super.dismiss();
		activity = null;
	}
}
