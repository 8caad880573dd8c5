/*
 * Merges a page of comments into the activity's list and ends the refresh animation. When loadMore
 * is set, the page goes right after the first page; otherwise it is appended to the end. The data
 * state is shown afterwards, even for an empty page.
 */
package com.quaverex.wxb.ui;

import android.widget.Toast;

import com.android.volley.Response;
import com.quaverex.wxb.config.Comment2;
import com.quaverex.wxb.config.LoadStatus;

import java.util.ArrayList;

class CommentListMoreListener implements Response.Listener<ArrayList<Comment2>> {

    final CommentListActivity activity;
    final boolean loadMore;

    CommentListMoreListener(CommentListActivity activity, boolean loadMore) {
        this.activity = activity;
        this.loadMore = loadMore;
    }

    @Override
    public void onResponse(ArrayList<Comment2> comments) {
        activity.loadingLayout.onRefreshComplete();
        if (loadMore) {
            // 插入到第一页评论的后面
            if (comments.size() > 0) {
                // Example: a first page of 5 comments gives index 5, so new comments land after
                // it. Without a first page, index stays 0 and they go to the top.
                int index = 0;
                if (activity.firstPageComments != null) {
                    index = activity.firstPageComments.size();
                }
                activity.comments.addAll(index, comments);
            } else {
                // The no-more-comments toast is shown only when the list already has items. An
                // empty loadMore response on an empty list stays silent.
                if (activity.comments.size() > 0) {
                    Toast.makeText(activity.context, "暂无更多评论",
                            Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            activity.comments.addAll(comments);
        }
        // The adapter is notified only when rows were added, because an empty page changes
        // nothing.
        if (comments.size() > 0) {
            activity.commentAdapter.notifyDataSetChanged();
        }

        activity.showNoData(LoadStatus.STATUS_GOT_DATA);
    }
}
