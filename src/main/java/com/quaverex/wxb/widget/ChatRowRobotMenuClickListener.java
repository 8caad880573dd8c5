/*
 * Click handler for a robot menu entry that sends the entry's fixed text as a chat message through
 * the hosting feedback screen.
 */
package com.quaverex.wxb.widget;

import android.view.View;

import com.quaverex.wxb.ui.FeedbackActivity;

class ChatRowRobotMenuClickListener implements View.OnClickListener {

	final ChatRowRobotMenu chatRowRobotMenu;
	final String text;

	ChatRowRobotMenuClickListener(ChatRowRobotMenu chatRowRobotMenu, String text) {
		this.chatRowRobotMenu = chatRowRobotMenu;
		this.text = text;
	}

	/**
	 * The row's context must be a FeedbackActivity, or the cast throws ClassCastException.
	 */
	@Override
	public void onClick(View v) {
		((FeedbackActivity) chatRowRobotMenu.context).sendTextMessage(text);
	}
}
