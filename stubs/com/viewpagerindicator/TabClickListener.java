// Small replacement for ViewPagerIndicator's tab click handling (the served library does not build
// on API 35), as TabPageIndicatorEx names it: a tab click shows its page, and a click on the tab
// already shown is reported as a reselection.
package com.viewpagerindicator;

import android.view.View;

class TabClickListener implements View.OnClickListener {
    private final TabPageIndicatorEx indicator;

    TabClickListener(TabPageIndicatorEx indicator) {
        this.indicator = indicator;
    }

    @Override
    public void onClick(View tab) {
        int oldItem = indicator.viewPager.getCurrentItem();
        // The library reads the tab's stored index; here its child position serves.
        int newItem = indicator.indexOfChild(tab);
        indicator.setCurrentItem(newItem);
        if (oldItem == newItem && indicator.reselectedListener != null) {
            indicator.reselectedListener.onTabReselected(newItem);
        }
    }
}
