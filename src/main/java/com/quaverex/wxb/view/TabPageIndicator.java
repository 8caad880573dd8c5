/*
 * Binds to one ViewPager and keeps its row of tabs in step with it in both directions.
 * setViewPager makes the indicator the pager's page change listener and builds the tabs from the
 * adapter, which must be a ViewFactory. A tab tap and a page swipe both end in setCurrentItem,
 * which moves the pager and marks only the matching tab as selected. Other code that wants page
 * events registers here, because the indicator holds the pager's own listener.
 */
package com.quaverex.wxb.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Tab strip with one equally wide tab per page of the bound ViewPager; the pager's adapter makes
 * each tab view as a ViewFactory. Tapping a tab shows its page.
 */
public class TabPageIndicator extends LinearLayout implements ViewPager.OnPageChangeListener {

    /**
     * One listener serves all tabs. It is given this indicator, not a tab index.
     */
    private final View.OnClickListener tabClickListener = new TabClickListener(this);
    private ViewPager.OnPageChangeListener pageChangeListener;
    /**
     * Survives populateTabs, so a rebuilt strip selects the same page if that page still exists.
     */
    private int selectedIndex;
    ViewPager viewPager;
    OnIndexSelectedListener onTabReselectedListener;

    public TabPageIndicator(Context context) {
        this(context, null);
    }

    public TabPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setViewPager(ViewPager viewPager) {
        // Binding the same pager again does nothing, so the tabs are not rebuilt.
        if (this.viewPager == viewPager) {
            return;
        }
        if (this.viewPager != null) {
            // The old pager stops reporting to this indicator.
            this.viewPager.setOnPageChangeListener(null);
        }
        if (!(viewPager.getAdapter() instanceof ViewFactory)) {
            throw new IllegalStateException("ViewPager adapter is not a ViewFactory.");
        }
        this.viewPager = viewPager;
        viewPager.setOnPageChangeListener(this);
        populateTabs();
    }

    /** Builds the tabs again from the adapter. */
    public void populateTabs() {
        removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        ViewFactory factory = (ViewFactory) adapter;
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            View tab = factory.createView(this, i);
            tab.setFocusable(true);
            tab.setOnClickListener(tabClickListener);
            // Width 0 with weight 1 shares the strip equally: three tabs each get a third.
            addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // Clamps a selection past the new end: a selected index of 4 with 3 tabs becomes 2.
        if (selectedIndex >= count) {
            selectedIndex = count - 1;
        }
        setCurrentItem(selectedIndex);
        requestLayout();
    }

    public void notifyDataSetChanged() {
        populateTabs();
    }

    public void setCurrentItem(int item) {
        if (viewPager == null) {
            throw new IllegalStateException("ViewPager has not been bound.");
        }
        selectedIndex = item;
        // When the pager really moves, it calls onPageSelected, which comes back here with the
        // same index, and the tab loop runs again with the same result.
        viewPager.setCurrentItem(item);
        for (int i = 0; i < getChildCount(); i++) {
            // Exactly one child ends up selected, or none if item is out of range.
            getChildAt(i).setSelected(i == item);
        }
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        // Needed because setViewPager gave the pager's single listener slot to this indicator. All
        // three page events are passed on to this listener.
        pageChangeListener = listener;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (pageChangeListener != null) {
            pageChangeListener.onPageScrollStateChanged(state);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (pageChangeListener != null) {
            pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // The tabs are updated before the passed-on callback runs, so the listener already sees
        // the new selection.
        setCurrentItem(position);
        if (pageChangeListener != null) {
            pageChangeListener.onPageSelected(position);
        }
    }
}
