/*
 * Runnable that dismisses the AutoDismissDialog it holds; that dialog posts it after its delay.
 */
package com.quaverex.wxb.ui;

class DialogDismissTask2 implements Runnable {
	final AutoDismissDialog dialog;

	DialogDismissTask2(AutoDismissDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void run() {
		dialog.dismiss();
	}
}
