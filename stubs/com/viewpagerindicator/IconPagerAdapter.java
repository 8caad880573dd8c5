// Small replacement for ViewPagerIndicator's IconPagerAdapter (the served library does not build
// on API 35): an adapter that names an icon for each page.
package com.viewpagerindicator;

public interface IconPagerAdapter {
    int getIconResId(int index);

    int getCount();
}
