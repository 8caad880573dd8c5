/*
 * Keeps a row of tab views in step with a ViewPager. setViewPager requires a TabPagerAdapter,
 * takes the pager's page-change listener slot and builds tabs with the adapter's getTabView. Pager
 * selections and tab taps both go through setCurrentItem, which moves the pager and marks only the
 * matching child as selected. Page events are passed on to the listener given to
 * setOnPageChangeListener. buildTabs rebuilds every tab from the adapter's current count.
 */
package com.viewpagerindicator;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Tab strip with one equally wide tab per page of the bound ViewPager.
 */
public class TabPageIndicatorEx extends IcsLinearLayout implements PageIndicator {

	/**
	 * Shared by every tab. TabClickListener gets this indicator so a tap can reach the bound pager
	 * and the reselect listener.
	 */
	private final View.OnClickListener tabClickListener = new TabClickListener(this);
	private int selectedIndex;
	private ViewPager.OnPageChangeListener pageChangeListener;
	ViewPager viewPager;
	TabReselectListener reselectedListener;


	public TabPageIndicatorEx(Context context) {
		this(context, null);
	}

	public TabPageIndicatorEx(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnTabReselectedListener(TabReselectListener listener) {
		this.reselectedListener = listener;
	}

	private void addTab(int index, View tab) {
		tab.setFocusable(true);
		tab.setOnClickListener(tabClickListener);
		addView(tab, index, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
	}

	@Override
	public void onPageScrollStateChanged(int scrollState) {
		if (pageChangeListener != null) {
			pageChangeListener.onPageScrollStateChanged(scrollState);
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
		this.setCurrentItem(position);
		if (pageChangeListener != null) {
			pageChangeListener.onPageSelected(position);
		}
	}

	public void setViewPager(ViewPager viewPager) {
		// Binding the same pager again returns at once, with no rebuild.
		if (this.viewPager == viewPager) {
			return;
		}
		if (this.viewPager != null) {
			// Detaches from the old pager so it stops sending events here.
			this.viewPager.setOnPageChangeListener(null);
		}
		final PagerAdapter adapter = viewPager.getAdapter();
		if (adapter == null) {
			throw new IllegalStateException("ViewPager does not have adapter instance.");
		}
		// buildTabs casts the adapter to TabPagerAdapter to get tab views, so any other adapter is
		// rejected here.
		if ( !(adapter instanceof PagerAdapter && adapter instanceof TabPagerAdapter) ) {
			throw new IllegalStateException("ViewPager adapter is not a  TabPagerAdapter instance.");
		}
		this.viewPager = viewPager;
		viewPager.setOnPageChangeListener(this);
		buildTabs();
	}

	public void buildTabs(){
		removeAllViews();
		PagerAdapter adapter = viewPager.getAdapter();
		TabPagerAdapter tabAdapter = (TabPagerAdapter) adapter;
		int count = adapter.getCount();
		for (int i = 0; i < count; i++) {
			addTab(i, tabAdapter.getTabView(this ,i));
		}
		// A stale selection beyond the new count moves to the last tab. For example, index 7 with
		// 5 pages becomes 4.
		if (selectedIndex > count) {
			selectedIndex = count - 1;
		}
		this.setCurrentItem(selectedIndex);
		requestLayout();
	}

	public void setViewPager(ViewPager view, int initialPosition) {
		setViewPager(view);
		setCurrentItem(initialPosition);
	}

	/**
	 * Requires a bound pager. onPageSelected also calls this, so a swipe updates the tab selection
	 * and sets the pager to the page it already shows.
	 */
	public void setCurrentItem(int item) {
		if (viewPager != null)  {
			this.selectedIndex = item;
			viewPager.setCurrentItem(item);
			
			final int tabCount = getChildCount();
			for (int i = 0; i < tabCount; i++) {
				View child = getChildAt(i);
				final boolean isSelected = (i == item);
				child.setSelected(isSelected);
			}
		}else{
			throw new IllegalStateException("ViewPager has not been bound.");
		}
	}

	/**
	 * The pager's own listener slot holds this indicator, so outside code gets page events through
	 * this listener.
	 */
	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		pageChangeListener = listener;
	}

}
