/*
 * Retries the SMS code request once the captcha dialog closes, by simulating a click on the
 * verify-SMS button held by the error listener.
 */
package com.quaverex.wxb.view;

import android.content.DialogInterface;

class ErrorDialogDismissListener implements DialogInterface.OnDismissListener {

	final VerifySmsErrorListener errorListener;

	ErrorDialogDismissListener(VerifySmsErrorListener errorListener) {
		this.errorListener = errorListener;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		errorListener.button.performClick();
	}
}
