// Small replacement for ViewPagerIndicator's PageIndicator (the served library does not build on
// API 35): a view that shows the pages of a ViewPager and follows it.
package com.viewpagerindicator;

import android.support.v4.view.ViewPager;

/**
 * Unlike the library's PageIndicator, it declares no notifyDataSetChanged.
 */
public interface PageIndicator extends ViewPager.OnPageChangeListener {
    void setViewPager(ViewPager viewPager);

    void setViewPager(ViewPager viewPager, int initialPosition);

    void setCurrentItem(int item);

    /** The listener hears the page changes the indicator follows. */
    void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);
}
