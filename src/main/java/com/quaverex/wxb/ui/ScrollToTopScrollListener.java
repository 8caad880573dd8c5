/*
 * Shows the fragment's retryButton once the list has scrolled away from its top and hides it at
 * the top, checking only when scrolling stops or a fling begins.
 */
package com.quaverex.wxb.ui;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

class ScrollToTopScrollListener implements AbsListView.OnScrollListener {
    final FreeInsuranceFragment fragment;

    ScrollToTopScrollListener(FreeInsuranceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if ((scrollState == SCROLL_STATE_IDLE || scrollState == SCROLL_STATE_FLING)
                && fragment.retryButton != null) {
            ListView list = fragment.pullToRefreshList.getRefreshableView();
            // Scrolled means the first visible row is past index 0, or that row 0 sits partly
            // above the top edge; an empty list, or one with no child view, hides the button.
            if (list.getAdapter().getCount() > 0 && list.getChildAt(0) != null
                    && (list.getFirstVisiblePosition() > 0 || list.getChildAt(0).getTop() < 0)) {
                fragment.retryButton.setVisibility(View.VISIBLE);
            } else {
                fragment.retryButton.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // do nothing
    }
}
