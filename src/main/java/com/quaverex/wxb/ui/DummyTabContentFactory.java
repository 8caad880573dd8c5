/*
 * Supplies the TabHost with a blank view of zero size for each tab. The tab content itself is
 * shown by the ViewPager, not by the TabHost.
 */
package com.quaverex.wxb.ui;

import android.content.Context;
import android.view.View;
import android.widget.TabHost;

class DummyTabContentFactory implements TabHost.TabContentFactory
{

	final MainPagerAdapter adapter;
	private final Context context;

	public DummyTabContentFactory(MainPagerAdapter adapter,Context context) {
		this.adapter=adapter;
		this.context = context;
	}
	@Override
	public View createTabContent(String tag) {
		View view = new View(context);
		view.setMinimumWidth(0);
		view.setMinimumHeight(0);
		return view;
	}
}
