/*
 * Keeps the image pager's indicator dots in step with the current page by marking only the dot at
 * the selected index as selected. Scroll and scroll-state callbacks are ignored.
 */
package com.quaverex.wxb.ui;

import android.view.View;

class PageIndicatorListener
    implements android.support.v4.view.ViewPager.OnPageChangeListener {
    final ImagePagerActivity activity;

    PageIndicatorListener(ImagePagerActivity imagepageractivity) {
        activity = imagepageractivity;
    }

    public void onPageScrollStateChanged(int i) {
    }

    public void onPageScrolled(int i, float f, int j) {
    }

    public void onPageSelected(int i) {
        int j = 0;
        // Loops over every indicator and exits once the index reaches the list size. With three
        // dots and page 1 selected, the states end up false, true, false.
        do {
            if (j >= activity.indicators.size()) {
				return;
			}
            View indicator = (View)activity.indicators.get(j);
            boolean flag;
            if (j == i)
                flag = true;
            else
                flag = false;
            indicator.setSelected(flag);
            j++;
        } while (true);
    }
}
