/*
 * Second-stage response of the history load: it appends the received comments after whatever
 * topics already holds, refreshes the adapter, marks the status as having data, and ends the
 * pull-to-refresh one second later.
 */
package com.quaverex.wxb.ui;

import java.util.ArrayList;

import com.android.volley.Response;
import com.quaverex.wxb.config.Comment;
import com.quaverex.wxb.config.LoadStatus;

class HistoryPageLoadListener implements Response.Listener<ArrayList<Comment>> {
	final HistoryLoadListener parent;
	
	HistoryPageLoadListener(HistoryLoadListener parent) {
		this.parent = parent;
	}

	@Override
	public void onResponse(ArrayList<Comment> oldComments) {
		// 下拉刷新
		if (parent.clearExisting) {
			// On pull-down the first-stage comments are already in topics, so these go after them;
			// for example, 3 existing items and 10 received ones end up at indices 3 to 12.
			int start = 0;
			if (parent.activity.topics != null)
				start = parent.activity.topics.size();
			
			parent.activity.topics.addAll(start, oldComments);
		} else {
			// 上拉加载更多
			if (oldComments != null && oldComments.size() > 0) {
				int start = parent.activity.topics.size();
				parent.activity.topics.addAll(start, oldComments);
			}
		}
				
		parent.activity.adapter.notifyDataSetChanged();
		parent.activity.listView.postDelayed(new HistoryPageStopRunnable(this), 1000);
		// The status is set to got-data even when nothing was added.
		parent.activity.showStatus(LoadStatus.STATUS_GOT_DATA);
	}
}
