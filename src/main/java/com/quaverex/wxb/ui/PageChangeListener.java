/*
 * Restarts the banner auto-scroll through MarkerMapFragment.startBannerScroll whenever a banner
 * page becomes selected. Scroll offsets and scroll-state changes are ignored.
 */
package com.quaverex.wxb.ui;

import android.support.v4.view.ViewPager;

class PageChangeListener implements ViewPager.OnPageChangeListener {
    final MarkerMapFragment fragment;

    PageChangeListener(MarkerMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        fragment.startBannerScroll();

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
