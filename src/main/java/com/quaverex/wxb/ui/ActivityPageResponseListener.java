/*
 * Adds a page of SceneInfo results to MarkerMapOfListModeActivity.items and refreshes its adapter.
 * A refresh clears items first, and a non-refresh page is appended to what is already there.
 * Unless AppConstants.logEnabled is set, entries whose getWhich() is 1 are skipped.
 */
package com.quaverex.wxb.ui;

import com.android.volley.Response;
import com.quaverex.wxb.config.AppConstants;
import com.quaverex.wxb.config.LoadStatus;
import com.quaverex.wxb.config.NearbyResponse;
import com.quaverex.wxb.config.SceneInfo;

import java.util.List;

class ActivityPageResponseListener implements Response.Listener<NearbyResponse> {
    final MarkerMapOfListModeActivity activity;
    /**
     * True replaces the current items with this page; false appends the page to them.
     */
    final boolean refresh;

    ActivityPageResponseListener(MarkerMapOfListModeActivity activity, boolean refresh) {
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    public void onResponse(NearbyResponse response) {
        List<SceneInfo> pagedResponse = response.getList();
        activity.listView.onRefreshComplete();
        // The status becomes STATUS_GOT_DATA even when the page is empty; updateEmptyView runs
        // last, so it sees the updated list.
        activity.showStatus(LoadStatus.STATUS_GOT_DATA);
        if (refresh) {
            activity.items.clear();

            // Example: a page with which values 0, 1 and 2 adds two items when logEnabled is false
            // and all three when it is true.
            if (!AppConstants.logEnabled) {
                for (SceneInfo e : pagedResponse) {
                    if (e.getWhich() != 1) {
                        activity.items.add(e);
                    }
                }
            } else {
                activity.items.addAll(pagedResponse);
            }
            activity.adapter.notifyDataSetChanged();
        } else {

            if (!AppConstants.logEnabled) {
                for (SceneInfo e : pagedResponse) {
                    if (e.getWhich() != 1) {
                        activity.items.add(e);
                    }
                }
            } else {
                activity.items.addAll(pagedResponse);
            }
            activity.adapter.notifyDataSetChanged();
        }
        activity.updateEmptyView();
    }
}
