/*
 * Back-button handler that finishes TopicActivity, returning to the previous screen in the task.
 */
package com.quaverex.wxb.ui;

import android.view.View;

class TopicBackClickListener implements View.OnClickListener {
	final TopicActivity activity;
	
	TopicBackClickListener(TopicActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
