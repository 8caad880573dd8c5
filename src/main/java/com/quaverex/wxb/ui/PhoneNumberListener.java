/*
 * Fills the verification code field with the string delivered to onResult, replacing any text
 * already there.
 */
package com.quaverex.wxb.ui;

import com.quaverex.wxb.view.StringResultListener;

class PhoneNumberListener implements StringResultListener {

	final ModifyPhoneNumberActivity activity;

	PhoneNumberListener(ModifyPhoneNumberActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(String object) {
		String item = object;
		activity.verifyCodeEditText.setText(item);
	}
}
