/*
 * Receives the download outcome on the handler's thread and restores the dialog's buttons before
 * installing or showing a failure toast.
 */
package com.quaverex.wxb.ui;

import android.os.Handler;
import android.os.Message;

import com.quaverex.wxb.util.ToastUtil;

class UpdateDialogHandler extends Handler {
	final UpdateDialog dialog;

	UpdateDialogHandler(UpdateDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void handleMessage(Message msg) {
		// Other message codes skip straight to the base handler.
		if (msg.what == 1 || msg.what == 2) {

			dialog.updateButton.setClickable(true);
			dialog.cancelButton.setClickable(true);
			dialog.updateButton.getBackground().setAlpha(255);

			if (msg.what == 1) {
				dialog.installApk();
			} else {
				ToastUtil.showToast(dialog.getContext(), "下载失败，请重试");
			}
		}
		super.handleMessage(msg);
	}
}
