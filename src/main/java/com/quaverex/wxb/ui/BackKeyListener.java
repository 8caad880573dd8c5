package com.quaverex.wxb.ui;

import android.view.KeyEvent;

import com.quaverex.wxb.util.KeyboardUtil;
import com.quaverex.wxb.view.KeyEventListener;

// Back key closes the reply panel and hides the keyboard while the panel is open
class BackKeyListener implements KeyEventListener {
	BackKeyListener(TopicOneCommentActivity activity) {
		this.activity = activity;
	}

	final TopicOneCommentActivity activity;

	@Override
	public boolean onKey(int keyCode, KeyEvent event) {
		// Only a non-null panel consumes the key; otherwise false lets the back key act as usual.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			if (activity.replyTarget != null) {
				activity.resetInput();
				KeyboardUtil.hideKeyboard(activity.context, activity.commentInput);
				return true;
			}
		}
		return false;
	}

}
