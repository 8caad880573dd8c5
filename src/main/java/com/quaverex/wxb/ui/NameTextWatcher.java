/*
 * Enables or disables the activity's submitButton after every edit, depending on whether the text
 * is blank.
 */
package com.quaverex.wxb.ui;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * The submit button of the insured-person form is usable only while a name is typed.
 */
class NameTextWatcher implements TextWatcher {

	final AddOrModifyCustomerActivity activity;

	NameTextWatcher(AddOrModifyCustomerActivity activity) {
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
		// Trimming first means text of only spaces, such as "  ", still leaves the button off.
		activity.submitButton.setEnabled(!TextUtils.isEmpty(s.toString().trim()));
	}
}
