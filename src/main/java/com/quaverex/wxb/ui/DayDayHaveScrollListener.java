/*
 * Reacts when the fragment's list stops or flings by testing whether it sits away from its top and
 * setting the refresh button's visibility.
 */
package com.quaverex.wxb.ui;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

class DayDayHaveScrollListener implements AbsListView.OnScrollListener {
    private final DayDayHaveFragment fragment;

    DayDayHaveScrollListener(DayDayHaveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // In AbsListView, state 0 is idle and 2 is fling; touch scrolling (1) is ignored.
        if (scrollState == 0 || scrollState == 2) {
            // The button may be absent, so nothing happens without it.
            if (fragment.refreshButton != null) {
                ListView lv = (ListView) fragment.refreshListView.getRefreshableView();
                // Away from the top means the first visible row is past position 0 or the first
                // child is partly scrolled off (top < 0); an empty list or no laid-out child fails
                // the test.
                if (lv.getAdapter().getCount() > 0 && lv.getChildAt(0) != null && ((lv.getFirstVisiblePosition() > 0 || lv.getChildAt(0).getTop() < 0))) {
                    fragment.refreshButton.setVisibility(View.GONE);
                } else {
                    fragment.refreshButton.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Per-frame scroll updates are not used.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
    }
}
