/*
 * Opens SubmitTopicCommentActivity for the history screen's topic, passing its id and name as the
 * topic_id and topic_name extras, and starts it for a result with request code 7.
 */
package com.quaverex.wxb.ui;

import android.content.Intent;
import android.view.View;

class HistoryCommentClickListener implements View.OnClickListener {
	final TopicDetailOfHistoryActivity activity;
	
	HistoryCommentClickListener(TopicDetailOfHistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity.context, SubmitTopicCommentActivity.class);
		intent.putExtra("topic_id", activity.topicId);
		intent.putExtra("topic_name", activity.topicName);
		// The result returns to the activity's onActivityResult under code 7.
		activity.startActivityForResult(intent, 7);
	}
}
