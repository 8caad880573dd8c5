/*
 * First stage of a two-request topic load. It stores the extra comments on the fragment, then
 * requests the topic's comment page, whose success and error listeners read this object's flag and
 * fragment.
 */
package com.quaverex.wxb.ui;

import com.android.volley.Response;
import com.quaverex.wxb.config.Comment;
import com.quaverex.wxb.api.GetTopicCommentsRequest;

import java.util.ArrayList;

class CurrentTopicLoadListener implements Response.Listener<ArrayList<Comment>> {

	final CurrentTopicFragment fragment;
	final boolean loadMore;
	final String topicId, pageKey;

	CurrentTopicLoadListener(CurrentTopicFragment fragment, boolean loadMore,
			String topicId, String pageKey) {
		this.fragment = fragment;
		this.loadMore = loadMore;
		this.topicId = topicId;
		this.pageKey = pageKey;
	}

	@Override
	public void onResponse(ArrayList<Comment> extraComments) {
		fragment.extraTopics = extraComments;
		// When loadMore is set, the extra comments replace the whole list and sit at its front, so
		// the next page is appended after them.
		if(loadMore) {
			fragment.topics.clear();
			fragment.topics.addAll(0, extraComments);
			fragment.topicAdapter.notifyDataSetChanged();
		}
		// The request asks for "10" items at pageKey. It is tagged with this listener so it can be
		// cancelled by tag.
		GetTopicCommentsRequest request = new GetTopicCommentsRequest(
				fragment.context, topicId, pageKey,
				"10",
				new CurrentTopicResponseListener(this),
				new CurrentTopicRequestErrorListener(this));
		request.setTag(this);
		fragment.requestQueue.add(request);
	}
}
