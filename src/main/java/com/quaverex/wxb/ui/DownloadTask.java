/*
 * Downloads the update off the UI thread and reports the outcome to the dialog's handler.
 */
package com.quaverex.wxb.ui;

import android.os.Message;

class DownloadTask implements Runnable {
	final UpdateDialog dialog;

	DownloadTask(UpdateDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void run() {
		// 下载请求处理放在子线程中执行
		try {
			dialog.apkFile = dialog.downloadApk(dialog.info.getDownloadUrl());
			Message msg = new Message();
			msg.what = 1;
			dialog.handler.sendMessage(msg);
		} catch (Exception e) {
			e.printStackTrace(); // 在控制台输入异常信息
			// If downloadApk throws, apkFile keeps its previous value.
			dialog.handler.sendEmptyMessage(2);
		}
	}
}
