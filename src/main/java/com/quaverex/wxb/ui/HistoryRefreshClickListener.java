/*
 * Click handler that reloads the history list through loadTopics(true), the same call a pull-down
 * makes.
 */
package com.quaverex.wxb.ui;

import android.view.View;

class HistoryRefreshClickListener implements View.OnClickListener {
	final TopicDetailOfHistoryActivity activity;
	
	HistoryRefreshClickListener(TopicDetailOfHistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.loadTopics(true);
	}
}
