/*
 * Finishes the two-stage topic load. It appends the comment page to the fragment's list, refreshes
 * the adapter, calls the fragment's onAction hook and shows the data state, then ends the refresh
 * animation after a delay.
 */
package com.quaverex.wxb.ui;

import com.android.volley.Response;
import com.quaverex.wxb.config.Comment;
import com.quaverex.wxb.config.LoadStatus;

import java.util.ArrayList;

class CurrentTopicResponseListener implements
		Response.Listener<ArrayList<Comment>> {

	final CurrentTopicLoadListener parent;

	CurrentTopicResponseListener(CurrentTopicLoadListener parent) {
		this.parent = parent;
	}

	@Override
	public void onResponse(ArrayList<Comment> response) {

		// Both branches append at the end. With loadMore, the page follows the extra comments the
		// load listener placed first; without it, a null or empty response adds nothing.
		if (parent.loadMore) {
			int index = 0;
			if (parent.fragment.topics != null) {
				index = parent.fragment.topics.size();
			}
			parent.fragment.topics.addAll(index, response);
		} else {
			if (response != null && response.size() > 0) {
				int index = parent.fragment.topics.size();
				parent.fragment.topics.addAll(index, response);
			}
		}
		parent.fragment.topicAdapter.notifyDataSetChanged();
		// The refresh animation stops 1000 ms after the data is shown.
		parent.fragment.listView.postDelayed(new CurrentTopicStopRefreshRunnable(this),
				1000);
		parent.fragment.onAction();
		parent.fragment.showStatus(LoadStatus.STATUS_GOT_DATA);
	}
}
