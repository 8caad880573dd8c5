/*
 * Merges a page of comments into the fragment's list and ends the refresh animation. When loadMore
 * is set, the page goes right after the first page; otherwise it is appended to the end. Either
 * way, the data state is shown.
 */
package com.quaverex.wxb.ui;

import android.widget.Toast;

import com.android.volley.Response;
import com.quaverex.wxb.config.Comment2;
import com.quaverex.wxb.config.LoadStatus;

import java.util.ArrayList;

class CommentListFragmentMoreListener implements
		Response.Listener<ArrayList<Comment2>> {

	final CommentListFragment fragment;
	final boolean loadMore;

	CommentListFragmentMoreListener(CommentListFragment fragment,
			boolean loadMore) {
		this.fragment = fragment;
		this.loadMore = loadMore;
	}

	@Override
	public void onResponse(ArrayList<Comment2> comments) {
		fragment.loadingLayout.onRefreshComplete();
		if (loadMore) {
			// 插入到第一页评论的后面
			if (comments.size() > 0) {
				// Example: a first page of 5 comments gives index 5, so the new page follows it.
				// With no first page, index stays 0 and the page goes to the top.
				int index = 0;
				if (fragment.firstPageComments != null) {
					index = fragment.firstPageComments.size();
				}
				fragment.comments.addAll(index, comments);
			} else {
				// The no-more-comments toast appears only when something is already listed, so an
				// empty screen gets no toast.
				if (fragment.comments.size() > 0) {
					Toast.makeText(fragment.context, "暂无更多评论",
							Toast.LENGTH_SHORT).show();
				}
			}
		} else {
			fragment.comments.addAll(comments);
		}

		// The adapter is refreshed only when rows were actually added.
		if (comments.size() > 0) {
			fragment.commentAdapter.notifyDataSetChanged();
		}

		fragment.showNoData(LoadStatus.STATUS_GOT_DATA);
	}
}
