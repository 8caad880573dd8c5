/*
 * Keeps CommentListActivity2's title and action buttons in step with the visible tab. The title is
 * the tab title, followed by a dash and winnersListKey once that key is known.
 */
package com.quaverex.wxb.ui;

import android.support.v4.view.ViewPager;
import android.view.View;

class TabPageChangeListener implements ViewPager.OnPageChangeListener {

	final CommentListActivity2 activity;

	TabPageChangeListener(CommentListActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
		// This runs on every scroll frame, so the title follows the page under the finger before
		// selection. For example, "A" with key "B" becomes "A-B".
		if (activity.winnersListKey == null) {
			activity.titleView.setText(activity.pageTitles[position]);
		} else {
			activity.titleView.setText(activity.pageTitles[position] + "-"
					+ activity.winnersListKey);
		}
	}

	@Override
	public void onPageSelected(int position) {
		if (activity.winnersListKey == null) {
			activity.titleView.setText(activity.pageTitles[position]);
		} else {
			activity.titleView.setText(activity.pageTitles[position] + "-"
					+ activity.winnersListKey);
		}

		// Pages 0 and 2 show the dial button and hide comment submission. Page 1 does the reverse.
		// Any other position leaves both buttons as they were.
		if (position == 0) {
			activity.submitCommentButton.setVisibility(View.GONE);
			activity.dialButton.setVisibility(View.VISIBLE);
		} else if (position == 2) {
			activity.dialButton.setVisibility(View.VISIBLE);
			activity.submitCommentButton.setVisibility(View.GONE);
		} else if (position == 1) {
			activity.dialButton.setVisibility(View.GONE);
			activity.submitCommentButton.setVisibility(View.VISIBLE);
		}
	}
}
