/*
 * Volley error callback for the fragment's topic comment load: it shows a no-network status only
 * when the list is empty, schedules MyTopicCommentRetryTask to end the pull-to-refresh, then shows
 * the empty view and toasts the error.
 */
package com.quaverex.wxb.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quaverex.wxb.config.LoadStatus;
import com.quaverex.wxb.api.ApiHelper;
import com.quaverex.wxb.util.ToastUtil;

/**
 * <p/>
 * 话题评论错误监听器
 */
class MyTopicCommentErrorListener implements Response.ErrorListener {
    final MyTopicCommentFragment fragment;

    MyTopicCommentErrorListener(MyTopicCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // An empty adapter means nothing is on screen yet, so the status view takes over; items
        // already loaded stay visible.
        if (fragment.adapter.getCount() == 0) {
            fragment.showStatus(LoadStatus.STATUS_NO_NETWORK);

        }
        // Ends the refresh indicator after 1000 ms through the list view's own message queue.
        fragment.listView.postDelayed(new MyTopicCommentRetryTask(this), 1000);

        fragment.showEmptyView();
        ToastUtil.showToast(fragment.context, ApiHelper.toApiError(error).getErrorMessage());

    }
}
