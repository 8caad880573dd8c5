/*
 * Keeps an EditTextWithClear's clear button in step with its content: every text change, typed or
 * set in code, makes the field recompute the button's visibility.
 */
package com.quaverex.wxb.view;

import android.text.Editable;
import android.text.TextWatcher;

class ClearTextWatcher implements TextWatcher {

	final EditTextWithClear editText;

	ClearTextWatcher(EditTextWithClear editText) {
		this.editText = editText;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		editText.updateClearButtonVisibility();
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
