/*
 * Links the main TabHost and ViewPager so each one follows the other. The constructor sets this
 * adapter as the pager's adapter and as the listener for both widgets, so the activity's tabHost
 * and viewPager must exist before it is built. Each addTab call records the fragment class and
 * arguments in a TabInfo, gives the tab an empty placeholder view, and refreshes the page count.
 * getItem creates each page's fragment lazily and keeps it in a fixed array.
 */
package com.quaverex.wxb.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TabWidget;

import java.util.ArrayList;

public class MainPagerAdapter extends FragmentPagerAdapter implements
		ViewPager.OnPageChangeListener, TabHost.OnTabChangeListener {
	final MainActivity activity;
	private final Context context;
	private final ArrayList<TabInfo> tabs = new ArrayList<TabInfo>();
	/**
	 * Holds four slots, so at most four tabs can be served. Asking getItem for a fifth position
	 * throws ArrayIndexOutOfBoundsException.
	 */
	private final Fragment fragments[]=new Fragment[4];

	public MainPagerAdapter(MainActivity activity, FragmentActivity activity2) {
		super(activity2.getSupportFragmentManager());
		this.activity=activity;
		context = activity2;
		activity.tabHost.setOnTabChangedListener(this);
		activity.viewPager.setAdapter(this);
		activity.viewPager.setOnPageChangeListener(this);
	}
	public void addTab(TabHost.TabSpec tabSpec, Class<?> clss, Bundle args,
			boolean isMain) {
		// The TabHost needs content for every tab. The placeholder stays empty because the pager
		// draws the real page.
		tabSpec.setContent(new DummyTabContentFactory(this,context));
		String tag = tabSpec.getTag();
		TabInfo info = new TabInfo(this,tag, clss, args);
		tabs.add(info);
		activity.tabHost.addTab(tabSpec);
		// Tells the pager that getCount has grown, so the new tab becomes a page.
		notifyDataSetChanged();

	}
	@Override
	public int getCount() {
		return tabs.size();
	}
	@Override
	public Fragment getItem(int position) {
		TabInfo info=tabs.get(position);
		// A position is instantiated once from the tab's class name and arguments, and later calls
		// return the same fragment.
		if (fragments[position] == null) {
			fragments[position] = Fragment.instantiate(context, info.clss.getName(), info.args);
		}
		return fragments[position];
	}
	@Override
	public void onTabChanged(String tabId) {
		// Reads the index from the TabHost instead of parsing tabId, so tab order must match page
		// order.
		int position = activity.tabHost.getCurrentTab();
		activity.viewPager.setCurrentItem(position);
	}
	@Override
	public void setPrimaryItem(ViewGroup container, int position, Object object) {
		super.setPrimaryItem(container, position, object);

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		TabWidget widget = activity.tabHost.getTabWidget();
		int oldFocusability = widget.getDescendantFocusability();
		// Blocks focus from moving into the tab widget's children while the tab changes. The
		// widget's earlier focus setting is put back right after.
		widget.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
		activity.tabHost.setCurrentTab(position);
		widget.setDescendantFocusability(oldFocusability);

	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}
	
}
