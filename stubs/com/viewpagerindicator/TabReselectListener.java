// Small replacement for ViewPagerIndicator's tab-reselected listener (the served library does not
// build on API 35), as TabPageIndicatorEx names it.
package com.viewpagerindicator;

public interface TabReselectListener {
    void onTabReselected(int position);
}
