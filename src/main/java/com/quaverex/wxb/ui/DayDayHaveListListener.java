/*
 * Success callback for the topic group list: ends pull-to-refresh, then either shows the
 * no-network status or hands the groups to the fragment.
 */
package com.quaverex.wxb.ui;

import com.android.volley.Response;
import com.quaverex.wxb.config.LoadStatus;
import com.quaverex.wxb.config.TopicGroup;

import java.util.ArrayList;

class DayDayHaveListListener implements Response.Listener<ArrayList<TopicGroup>> {
    private final DayDayHaveFragment fragment;

    DayDayHaveListListener(DayDayHaveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(ArrayList<TopicGroup> response) {
        fragment.refreshListView.onRefreshComplete();
        // Empty response plus empty list shows no-network; an empty response over existing topics
        // still reports got data.
        if (response.size() == 0 && fragment.topicListAdapter.getCount() == 0) {
            fragment.showStatus(LoadStatus.STATUS_NO_NETWORK);
        } else {
            fragment.updateData(response);
            fragment.showStatus(LoadStatus.STATUS_GOT_DATA);
        }
    }
}
