/*
 * Runnable that asks the input method service to show the soft keyboard for the held view, passing
 * flags 0 for no extra options.
 */
package com.quaverex.wxb.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class KeyboardShower implements Runnable {
	final Context context;
	final View view;
	
	KeyboardShower(Context context, View view) {
		this.context = context;
		this.view = view;
	}

	public void run() {
		InputMethodManager inputManager = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE); 
		inputManager.showSoftInput(view, 0);
	}
}
