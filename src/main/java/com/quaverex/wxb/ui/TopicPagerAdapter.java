/*
 * Builds TopicActivity's pages from the activity's parallel arrays: tabTitles gives the page count
 * and titles, tabFragmentClasses names each page's fragment, and tabFragments caches the created
 * instances so each index is instantiated at most once. createView supplies a TextView tab label
 * inflated from tab_view.
 */
package com.quaverex.wxb.ui;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quaverex.wxb.R;
import com.quaverex.wxb.view.ViewFactory;

class TopicPagerAdapter extends FragmentPagerAdapter implements ViewFactory {
	final TopicActivity activity;
	
	public TopicPagerAdapter(TopicActivity activity, FragmentManager fm) {
		super(fm);
		this.activity = activity;
	}

	@Override
	public Fragment getItem(int id) {
		if (activity.tabFragments[id] == null) {
			// Created by class name with no arguments, and kept in the activity's array for later
			// calls.
			activity.tabFragments[id] = Fragment.instantiate(activity.context, activity.tabFragmentClasses[id].getName(), null);
		}
		return activity.tabFragments[id];
	}

	@Override
	public CharSequence getPageTitle(int id) {
		return activity.tabTitles[id];
	}

	@Override
	public int getCount() {
		// tabFragmentClasses and tabFragments must hold at least this many entries, or getItem
		// reads past their ends.
		return activity.tabTitles.length;
	}

	@Override
	public View createView(ViewGroup container, int position) {
		LayoutInflater inflater = (LayoutInflater) activity.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    	// Inflated with attachToRoot false, so the caller adds it to the container.
    	TextView tabView = (TextView) inflater.inflate(R.layout.tab_view, container, false);
		CharSequence title = getPageTitle(position); 
    	tabView.setText(title);
    	return tabView;
	}
}
