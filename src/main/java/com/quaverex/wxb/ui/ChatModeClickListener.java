/*
 * Shows the fragment's clear dialog on click, but only when its chat type is 1; any other type
 * does nothing.
 */
package com.quaverex.wxb.ui;

import android.view.View;

class ChatModeClickListener implements View.OnClickListener {
	private final EaseChatFragmentX fragment;

	ChatModeClickListener(EaseChatFragmentX fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onClick(View v) {
		if (fragment.chatType == 1) {
			fragment.showClearDialog();
		}
	}
}
