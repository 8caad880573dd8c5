/*
 * Runs on the UI thread after a chat message fails to send. It dismisses the sender activity's
 * progress dialog if it is showing, then toasts the failure string resource.
 */
package com.quaverex.wxb.ui;

import android.widget.Toast;

import com.quaverex.wxb.R;

class MessageErrorRunnable implements Runnable{
	final SendMessageCallback callback;

	MessageErrorRunnable(SendMessageCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		// The checks cover a dialog that was never created or is already closed.
		if (callback.sender.activity.progressDialog != null
				&& callback.sender.activity.progressDialog.isShowing()) {
			callback.sender.activity.progressDialog.dismiss();
		}
		Toast.makeText(callback.sender.activity.getApplicationContext(),
				R.string.feedback_failed, Toast.LENGTH_SHORT).show();
	}
}
