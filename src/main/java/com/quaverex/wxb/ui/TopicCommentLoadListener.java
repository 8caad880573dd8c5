/*
 * Puts a loaded page of comments into the fragment's list, then updates the empty view, ends the
 * pull-to-refresh animation and shows the content state.
 */
package com.quaverex.wxb.ui;

import com.android.volley.Response;
import com.quaverex.wxb.config.Comment;
import com.quaverex.wxb.config.LoadStatus;

import java.util.ArrayList;

class TopicCommentLoadListener implements Response.Listener<ArrayList<Comment>> {
	final MyTopicCommentFragment fragment;
	final boolean append;

	TopicCommentLoadListener(MyTopicCommentFragment f, boolean append) {
		this.fragment = f;
		this.append = append;
	}
	@Override
	public void onResponse(ArrayList<Comment> response) {

		// When append is true the list is replaced by the response; when it is false the response
		// is added after the existing comments.
		if (append) {
			fragment.comments.clear();
			fragment.comments.addAll(response);
			fragment.adapter.notifyDataSetChanged();
		} else {
			if (response.size() != 0 && response == null) {
			}
			fragment.comments.addAll(response);
			fragment.adapter.notifyDataSetChanged();
		}
		fragment.showEmptyView();
		fragment.listView.onRefreshComplete();
		fragment.showStatus(LoadStatus.STATUS_GOT_DATA);
	}
}
