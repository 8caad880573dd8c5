/*
 * Click handler that jumps the fragment's list straight to its first row, without smooth
 * scrolling, then hides the fragment's refresh button.
 */
package com.quaverex.wxb.ui;

import android.view.View;
import android.widget.ListView;

class DayDayHaveScrollToTopListener implements View.OnClickListener {
    private final DayDayHaveFragment fragment;

    DayDayHaveScrollToTopListener(DayDayHaveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ListView lv = (ListView) fragment.refreshListView.getRefreshableView();
        lv.setSelection(0);
        fragment.refreshButton.setVisibility(View.GONE);
    }
}
