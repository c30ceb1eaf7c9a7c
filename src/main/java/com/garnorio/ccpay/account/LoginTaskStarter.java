/*
 * Runnable that starts the dialog's loginTask, reading the field when it runs rather than when
 * posted.
 */
package com.garnorio.ccpay.account;

final class LoginTaskStarter implements Runnable {

	private LoggingInDialog dialog;

	LoginTaskStarter(LoggingInDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void run() {
		dialog.loginTask.start();
	}
}
