/*
 * A Runnable that dismisses the dialog it holds when it runs. DialogShowListener posts it three
 * seconds after a dialog is shown.
 */
package com.quaverex.wxb.ui;

import android.content.DialogInterface;

class DelayedDialogDismissTask implements Runnable {
	DelayedDialogDismissTask(DialogShowListener listener,
			DialogInterface dialog) {
		this.listener = listener;
		this.dialog = dialog;
	}

	final DialogInterface dialog;
	final DialogShowListener listener;

	@Override
	public void run() {
		dialog.dismiss();
	}

}
