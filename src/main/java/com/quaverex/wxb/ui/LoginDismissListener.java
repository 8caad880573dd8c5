/*
 * Retries the login after the captcha dialog closes by clicking the login button again on the
 * user's behalf.
 */
package com.quaverex.wxb.ui;

import android.content.DialogInterface;

class LoginDismissListener implements DialogInterface.OnDismissListener
{

	final LoginErrorListener listener;
	LoginDismissListener(LoginErrorListener listener)
	{
		this.listener=listener;
	}
	@Override
	public void onDismiss(DialogInterface dialog) {
		 listener.activity.loginButton.performClick();
	}
}
