/*
 * Backs the message center's pager and its tab strip from arrays held by MessageCenterFragment.
 * The titles array sets the page count and the tab labels, fragmentClasses names each page type,
 * and fragments caches pages once they are created. Each tab is a plain text view inflated for its
 * position and labelled with the page title.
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

class MessageCenterPagerAdapter extends FragmentPagerAdapter implements
		ViewFactory {

	final MessageCenterFragment fragment;

	public MessageCenterPagerAdapter(MessageCenterFragment fragment, FragmentManager fm) {
		super(fm);
		this.fragment = fragment;
	}

	@Override
	public Fragment getItem(int position) {
		// Each page is created once from its class name with no arguments and kept in the shared
		// array; fragments and fragmentClasses must be at least as long as titles.
		if (fragment.fragments[position] == null) {
			fragment.fragments[position] = Fragment.instantiate(fragment.activity,
					fragment.fragmentClasses[position].getName(), null);
		}
		return fragment.fragments[position];
	}

	@Override
	public int getCount() {
		return fragment.titles.length;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return fragment.titles[position];
	}

	@Override
	public View createView(ViewGroup tabHost, int position) {
		LayoutInflater inflater = (LayoutInflater) fragment.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		TextView view = (TextView) inflater.inflate(R.layout.indicator_message_center, tabHost, false);
		view.setText(getPageTitle(position));
		return view;
	}
}
