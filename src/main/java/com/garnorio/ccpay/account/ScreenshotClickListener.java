/*
 * Saves the screenshot dialog's own window as an image: it grabs the decor view's drawing cache,
 * shows a loading dialog and hands the bitmap to a ScreenshotSaveRunnable on a new thread.
 */
package com.garnorio.ccpay.account;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.garnorio.ccpay.util.AppUtils;

final class ScreenshotClickListener implements View.OnClickListener {

	/**
	 * Package-private so the save and result runnables can reach the manager's dialogs.
	 */
	AccountDialogManager manager;
	private final Context context;

	ScreenshotClickListener(AccountDialogManager manager, Context context) {
		this.manager = manager;
		this.context = context;
	}

	@Override
	public final void onClick(View v) {
		// Saving goes ahead only when isExternalStorageMounted returns true; otherwise an error
		// toast is shown.
		if (AppUtils.isExternalStorageMounted()) {
			// Requires manager.screenshotDialog to be non-null when the button is clicked.
			View view = manager.screenshotDialog.getWindow().getDecorView();
			view.setDrawingCacheEnabled(true);
			view.buildDrawingCache();
			Bitmap bitmap = view.getDrawingCache();

			AccountDialogManager.showLoadingDialog(manager, context, "正在保存截图中，请稍后...");

			new Thread(new ScreenshotSaveRunnable(this, context, bitmap))
					.start();
		} else {
			AppUtils.showErrorToast(context, "SD卡不可用，无法保存图片~");
		}

	}
}
