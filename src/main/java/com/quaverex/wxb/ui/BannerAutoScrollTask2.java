/*
 * Each run moves the fragment's banner pager to its next page, wrapping past the last one.
 */
package com.quaverex.wxb.ui;

class BannerAutoScrollTask2 implements Runnable {
    final FreeInsuranceFragment fragment;

    BannerAutoScrollTask2(FreeInsuranceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        int totalCount = fragment.bannerPager.getAdapter().getCount();
        // With four pages and item 3 showing, (3+1)%4 gives 0.
        int target = (fragment.bannerPager.getCurrentItem() + 1) % totalCount;
        fragment.bannerPager.setCurrentItem(target);
    }
}
