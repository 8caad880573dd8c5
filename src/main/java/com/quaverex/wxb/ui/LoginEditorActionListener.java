/*
 * Lets the keyboard's Done key start a login. It hides the soft keyboard first and then calls the
 * activity's performLogin.
 */
package com.quaverex.wxb.ui;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

class LoginEditorActionListener implements TextView.OnEditorActionListener
{

	final LoginActivity activity;
	LoginEditorActionListener(LoginActivity activity)
	{
		this.activity=activity;
	}
	
	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		boolean handled = false;
		if (actionId == EditorInfo.IME_ACTION_DONE) {
			InputMethodManager imm = (InputMethodManager) v.getContext()
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
			activity.performLogin();
			handled = true;
		}
		return handled;
	}
	
}
