/*
 * Turns the keyboard's Done action into a submit: hides the soft keyboard for the field's window,
 * calls the activity's submit and returns true to consume the action; any other action returns
 * false and keeps default handling.
 */
package com.quaverex.wxb.ui;

import android.app.Service;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

class PhoneEditorActionListener implements TextView.OnEditorActionListener {

	private final RegisterByPhoneActivity activity;

	PhoneEditorActionListener(RegisterByPhoneActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_DONE) {
			((InputMethodManager) v.getContext().getSystemService(
					Service.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
					v.getWindowToken(), 0);
			this.activity.submit();
			return true;
		}
		return false;
	}
}
