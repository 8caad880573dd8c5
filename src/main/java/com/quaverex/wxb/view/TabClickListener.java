/*
 * Moves the ViewPager to the tapped tab, found by its child position, and calls the reselect
 * listener only when that tab was already current, e.g. tapping child 2 while on page 2.
 */
package com.quaverex.wxb.view;

import android.view.View;

class TabClickListener implements android.view.View.OnClickListener {
	
	final TabPageIndicator indicator;

	TabClickListener(TabPageIndicator indicator) {
		this.indicator = indicator;
	}

	@Override
	public void onClick(View v) {
		int oldSelected = indicator.viewPager.getCurrentItem();
		int selected = indicator.indexOfChild(v);
		indicator.viewPager.setCurrentItem(selected);

		if (oldSelected == selected && indicator.onTabReselectedListener != null) {
			indicator.onTabReselectedListener.onIndexSelected(selected);
		}
	}
}
