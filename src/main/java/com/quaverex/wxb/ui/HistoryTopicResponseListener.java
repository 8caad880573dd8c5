/*
 * Applies a successful topic response to the fragment's shared topic list, then sets the status to
 * data received.
 */
package com.quaverex.wxb.ui;

import java.util.ArrayList;

import com.quaverex.wxb.config.LoadStatus;
import com.quaverex.wxb.config.TopicDetail;

class HistoryTopicResponseListener
    implements com.android.volley.Response.Listener<ArrayList<TopicDetail>> {
    /**
     * True clears the current topics before adding the response. False appends the response, so
     * three shown topics plus a two-item response gives five.
     */
    final boolean refresh;
    final HistoryTopicFragment fragment;

    HistoryTopicResponseListener(HistoryTopicFragment historytopicfragment, boolean flag) {
        fragment = historytopicfragment;
        refresh = flag;
    }

    public void onResponse(ArrayList<TopicDetail> arraylist) {
        // The refresh indicator is stopped first, so it ends even when the response is an empty
        // list.
        fragment.topicListView.onRefreshComplete();
        if (refresh)
        {
            fragment.topics.clear();
            fragment.topics.addAll(arraylist);
            fragment.topicAdapter.notifyDataSetChanged();
        } else
        {
            fragment.topics.addAll(arraylist);
            fragment.topicAdapter.notifyDataSetChanged();
        }
        fragment.ensureEmptyView();
        fragment.showStatus(LoadStatus.STATUS_GOT_DATA);
    }
}
