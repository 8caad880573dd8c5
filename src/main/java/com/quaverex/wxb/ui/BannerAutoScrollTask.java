/*
 * Runnable that moves the fragment's pager forward one page per run, wrapping from the last page
 * to the first.
 */
package com.quaverex.wxb.ui;

class BannerAutoScrollTask implements Runnable {
    private final DayDayHaveFragment fragment;

    BannerAutoScrollTask(DayDayHaveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        final int count = fragment.viewPage.getAdapter().getCount();
        // With 3 pages, item 2 becomes (2+1)%3 = 0.
        final int next = (fragment.viewPage.getCurrentItem() + 1) % count;
        fragment.viewPage.setCurrentItem(next);
    }
}
