/*
 * Keeps the activity's saveButton enabled only while the edited text holds something besides
 * whitespace, checked after every change.
 */
package com.quaverex.wxb.ui;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * The save button of the nickname screen is usable only while a nickname is typed.
 */
class NickNameTextWatcher implements TextWatcher {

	final SetNickNameActivity activity;

	NickNameTextWatcher(SetNickNameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// An edit that leaves only spaces trims to empty and disables the button.
		activity.saveButton.setEnabled(!TextUtils.isEmpty(s.toString().trim()));
	}
}
