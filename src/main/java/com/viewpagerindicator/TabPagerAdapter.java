/*
 * Lets an adapter build each tab's view; by default the tab comes from createView, with the
 * indicator as its parent.
 */
package com.viewpagerindicator;

import android.view.View;
import android.view.ViewGroup;

/**
 * A pager adapter that also makes the tab view of each page for TabPageIndicatorEx.
 */
public interface TabPagerAdapter {

    View createView(ViewGroup parent, int position);

    default View getTabView(TabPageIndicatorEx indicator, int position) {
        return createView(indicator, position);
    }
}
