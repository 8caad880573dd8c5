/*
 * Stores a fetched TopicGroup on TopicActivity, replacing activity.topic only when one is already
 * set; when topic is null the response is dropped.
 */
package com.quaverex.wxb.ui;

import com.android.volley.Response;
import com.quaverex.wxb.config.TopicGroup;

class TopicResponseListener implements Response.Listener<TopicGroup> {
	final TopicActivity activity;
	
	TopicResponseListener(TopicActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(TopicGroup topic) {
		if (activity.topic != null)
			activity.topic = topic;
	}
}
