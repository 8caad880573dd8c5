/*
 * Main-thread half of the update flow. On message 1 from DownloadTask it re-enables the dialog's
 * buttons and restores full opacity, then asks the dialog to install the APK.
 */
package com.quaverex.wxb.ui;

import android.os.Handler;
import android.os.Message;

class UpdateDialogHandler extends Handler {
	final UpdateDialog dialog;

	UpdateDialogHandler(UpdateDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {

			dialog.updateButton.setClickable(true);
			dialog.cancelButton.setClickable(true);
			dialog.updateButton.getBackground().setAlpha(255);

			dialog.installApk();
		}
		super.handleMessage(msg);
	}
}
