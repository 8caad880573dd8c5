/*
 * Applies a page of sub-comments to the activity's shared comments list and adapter, then marks
 * the screen as having data.
 */
package com.quaverex.wxb.ui;

import android.widget.Toast;

import com.android.volley.Response;
import com.quaverex.wxb.config.LoadStatus;
import com.quaverex.wxb.config.TopicSubComment;

import java.util.ArrayList;

class CommentListLoadListener implements
		Response.Listener<ArrayList<TopicSubComment>> {
	CommentListLoadListener(TopicOneCommentActivity activity, boolean hasMore) {
		this.activity = activity;
		this.hasMore = hasMore;
	}

	// true replaces the list with the response, false appends it
	final boolean hasMore;
	final TopicOneCommentActivity activity;

	@Override
	public void onResponse(ArrayList<TopicSubComment> response) {

		// The refresh indicator is ended first, whatever the response holds.
		activity.pullRefreshList.onRefreshComplete();
		if (hasMore) {
			// On replace, a null or empty response keeps the old list instead of clearing it.
			if (response != null && response.size() > 0) {
				activity.comments.clear();
				activity.comments.addAll(response);
				activity.adapter.notifyDataSetChanged();
			}
		} else {
			// The toast shows only when paging returns nothing and the list already has items, so
			// an empty first load stays silent.
			if ((response == null || response.size() == 0)
					&& activity.comments.size() > 0) {
				Toast.makeText(activity.context, "暂无更多评论", Toast.LENGTH_SHORT)
						.show();
			}
			if (response != null) {
				activity.comments.addAll(response);
			}
		}
		if (response != null && response.size() > 0) {
			activity.adapter.notifyDataSetChanged();
		}
		activity.showStatus(LoadStatus.STATUS_GOT_DATA);

	}

}
