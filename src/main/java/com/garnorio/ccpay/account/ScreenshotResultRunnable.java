/*
 * Posted back after saving: it shows ImageSaver's message as a toast and closes the loading
 * dialog.
 */
package com.garnorio.ccpay.account;

import android.content.Context;

import com.garnorio.ccpay.util.AppUtils;

final class ScreenshotResultRunnable implements Runnable {

	private ScreenshotSaveRunnable saveTask;
	private final Context context;
	private final StringBuffer result;

	ScreenshotResultRunnable(ScreenshotSaveRunnable saveTask, Context context,
			StringBuffer result) {
		this.saveTask = saveTask;
		this.context = context;
		this.result = result;
	}

	@Override
	public final void run() {
		AppUtils.showErrorToast(context, result.toString());
		saveTask.clickListener.manager.dismissProgress();

		// A message ending in "~" keeps the screenshot dialog open; any other message closes it.
		if (!result.toString().endsWith("~")) {
			saveTask.clickListener.manager.dismissScreenshotDialog();
		}
	}
}
