/*
 * Redraws the message screen's tab indicator whenever a new page is selected; scroll progress and
 * scroll-state changes are ignored.
 */
package com.quaverex.wxb.ui;

import android.support.v4.view.ViewPager;

class MessagePageChangeListener implements ViewPager.OnPageChangeListener {
	final MessageActivity activity;

	MessagePageChangeListener(MessageActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
	}
	@Override
	public void onPageSelected(int which) {
		activity.tabIndicator.notifyDataSetChanged();
	}
	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
