/*
 * Intercepts the back key in the comment list fragment. While a comment input panel exists, back
 * closes that panel and hides the soft keyboard.
 */
package com.quaverex.wxb.ui;

import android.view.KeyEvent;

import com.quaverex.wxb.util.KeyboardUtil;
import com.quaverex.wxb.view.KeyEventListener;

class CommentListFragmentBackKeyListener implements KeyEventListener {

	final CommentListFragment fragment;

	CommentListFragmentBackKeyListener(CommentListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onKey(int keyCode, KeyEvent keyEvent) {
		// The key code is read from the event, not the keyCode argument. Returning true consumes
		// the key; returning false leaves back handling to the host.
		if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK
				&& fragment.commentInputPanel != null) {
			fragment.hideCommentInput();
			KeyboardUtil.hideKeyboard(fragment.context,
					fragment.commentEdit);
			return true;
		}
		return false;
	}

}
