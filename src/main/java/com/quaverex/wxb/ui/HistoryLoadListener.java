/*
 * First stage of a two-request history load. It stores the received comments in cachedTopics,
 * replaces the topics list with them when clearExisting is set, then queues a
 * GetTopicCommentsRequest with the topic id, lastId and "10", whose reply goes to
 * HistoryPageLoadListener or HistoryPageErrorListener.
 */
package com.quaverex.wxb.ui;

import java.util.ArrayList;

import com.android.volley.Response;
import com.quaverex.wxb.api.GetTopicCommentsRequest;
import com.quaverex.wxb.config.Comment;

class HistoryLoadListener implements Response.Listener<ArrayList<Comment>> {
	final TopicDetailOfHistoryActivity activity;
	final boolean clearExisting;
	/**
	 * Passed unchanged to the follow-up request.
	 */
	final String lastId;
	
	HistoryLoadListener(TopicDetailOfHistoryActivity activity, boolean clearExisting, String lastId) {
		this.activity = activity;
		this.clearExisting = clearExisting;
		this.lastId = lastId;
	}

	@Override
	public void onResponse(ArrayList<Comment> comments) {
		activity.cachedTopics = comments;
		
		if (clearExisting) {
			activity.topics.clear();
			// On a just-cleared list, inserting at index 0 is the same as appending.
			activity.topics.addAll(0, comments);
			activity.adapter.notifyDataSetChanged();
		}
		
		// This request is queued even when clearExisting is false; then the first response is only
		// kept in cachedTopics and not shown.
		GetTopicCommentsRequest request = new GetTopicCommentsRequest(activity.context, activity.topicId, lastId, "10",
				new HistoryPageLoadListener(this), new HistoryPageErrorListener(this));
		request.setTag(this);
		activity.requestQueue.add(request);
	}
}
