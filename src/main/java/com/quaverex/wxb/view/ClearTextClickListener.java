/*
 * Empties the linked EditTextWithClear on click, since setText(null) leaves a TextView with empty
 * text.
 */
package com.quaverex.wxb.view;

import android.view.View;

class ClearTextClickListener implements View.OnClickListener {
	
	final EditTextWithClear editText;

	ClearTextClickListener(EditTextWithClear editText) {
		this.editText = editText;
	}

	@Override
	public void onClick(View v) {
		editText.setText(null);
	}
}
