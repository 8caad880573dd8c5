/*
 * Supplies the tab pages and their indicator labels for CommentListActivity2. It reads titles,
 * fragment classes and cached fragment instances from the activity's arrays, all indexed by page
 * position.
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

class CommentListPagerAdapter extends FragmentPagerAdapter implements
		ViewFactory {

	final CommentListActivity2 activity;

	public CommentListPagerAdapter(CommentListActivity2 activity,
			FragmentManager fm) {
		super(fm);
		this.activity = activity;
	}

	@Override
	public Fragment getItem(int position) {
		// Each fragment is created lazily from its class name in pageClasses and cached in
		// pageFragments, so a position gets one instance. Both arrays must be at least as long as
		// pageTitles.
		if (activity.pageFragments[position] == null) {
			activity.pageFragments[position] = Fragment.instantiate(
					activity.context,
					activity.pageClasses[position].getName(), null);
		}
		return activity.pageFragments[position];
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return activity.pageTitles[position];
	}

	@Override
	public int getCount() {
		// The length of pageTitles alone sets how many pages exist.
		return activity.pageTitles.length;
	}

	@Override
	public View createView(ViewGroup parent, int position) {
		LayoutInflater inflater = (LayoutInflater) activity.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// The view is inflated with attachToRoot false, so it is returned unattached and the
		// caller adds it to parent.
		TextView title = (TextView) inflater.inflate(R.layout.item_indicator,
				parent, false);
		title.setText(getPageTitle(position));
		return title;
	}
}
