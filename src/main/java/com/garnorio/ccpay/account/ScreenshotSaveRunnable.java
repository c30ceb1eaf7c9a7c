/*
 * Worker-thread task that saves the bitmap with ImageSaver and posts a ScreenshotResultRunnable
 * carrying the returned text through the screenshot dialog.
 */
package com.garnorio.ccpay.account;

import android.content.Context;
import android.graphics.Bitmap;

import com.garnorio.ccpay.image.ImageSaver;

final class ScreenshotSaveRunnable implements Runnable {

	final ScreenshotClickListener clickListener;
	private final Context context;
	private final Bitmap bitmap;

	ScreenshotSaveRunnable(ScreenshotClickListener clickListener, Context context,
			Bitmap bitmap) {
		this.clickListener = clickListener;
		this.context = context;
		this.bitmap = bitmap;
	}

	@Override
	public final void run() {
		StringBuffer result = new StringBuffer();
		result.append(ImageSaver.save(context, bitmap));

		// When the screenshot dialog is already gone, no result is posted.
		if (clickListener.manager.screenshotDialog != null) {
			clickListener.manager.screenshotDialog.postDelayed(
					new ScreenshotResultRunnable(this,
							context, result), 0L);
		}
	}
}
