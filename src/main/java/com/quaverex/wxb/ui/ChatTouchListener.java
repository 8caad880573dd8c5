/*
 * Any touch on the chat view hides the keyboard and the input menu's extend menu.
 */
package com.quaverex.wxb.ui;

import android.view.MotionEvent;
import android.view.View;

class ChatTouchListener implements View.OnTouchListener {
	private final EaseChatFragmentX fragment;

	ChatTouchListener(EaseChatFragmentX fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		fragment.hideKeyboard();
		fragment.inputMenu.hideExtendMenu();
		// False leaves the event unconsumed, so the view still handles it.
		return false;
	}
}
