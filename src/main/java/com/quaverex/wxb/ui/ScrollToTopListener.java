/*
 * Jumps the pull-to-refresh list back to its first row and hides the fragment's retry button.
 */
package com.quaverex.wxb.ui;

import android.view.View;
import android.widget.ListView;

class ScrollToTopListener implements View.OnClickListener {

    final FreeInsuranceFragment fragment;

    ScrollToTopListener(FreeInsuranceFragment freeInsuranceFragment) {
        fragment = freeInsuranceFragment;
    }

    @Override
    public void onClick(final View v) {
        // The refreshable view inside the pull-to-refresh wrapper must be a ListView for this cast
        // and setSelection to work.
        final ListView listView=(ListView) fragment.pullToRefreshList.getRefreshableView();
        listView.setSelection(0);
        fragment.retryButton.setVisibility(View.GONE);
    }
}
