/*
 * Receives a string result and writes it into the activity's textInput field, replacing whatever
 * text was there.
 */
package com.quaverex.wxb.ui;

import com.quaverex.wxb.view.StringResultListener;

class InputTextListener implements StringResultListener
{

	private final RegisterByPhoneActivity activity;

	InputTextListener(RegisterByPhoneActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onResult(String value)
	{
		this.activity.textInput.setText(value);
	}
}
