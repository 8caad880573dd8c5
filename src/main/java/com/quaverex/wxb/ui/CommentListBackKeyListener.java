/*
 * Intercepts the back key on the comment list screen. While a comment input panel exists, back
 * closes that panel and hides the soft keyboard instead of leaving the screen.
 */
package com.quaverex.wxb.ui;

import android.view.KeyEvent;

import com.quaverex.wxb.util.KeyboardUtil;
import com.quaverex.wxb.view.KeyEventListener;

class CommentListBackKeyListener implements KeyEventListener {

	final CommentListActivity activity;

	CommentListBackKeyListener(CommentListActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onKey(int keyCode, KeyEvent keyEvent) {
		// The key code is read from the event, not the keyCode argument. Returning true consumes
		// the key; returning false lets the normal back handling run.
		if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK
				&& activity.commentInputPanel != null) {
			activity.hideCommentInput();
			KeyboardUtil.hideKeyboard(activity.context,
					activity.commentEdit);
			return true;
		}
		return false;
	}

}
