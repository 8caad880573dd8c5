/*
 * Click handler that finishes the whole activity hosting the chat fragment, not just the fragment.
 */
package com.quaverex.wxb.ui;

import android.view.View;

class ChatCloseClickListener implements View.OnClickListener {
	private final EaseChatFragmentX fragment;

	ChatCloseClickListener(EaseChatFragmentX fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onClick(View v) {
		fragment.getActivity().finish();
	}
}
