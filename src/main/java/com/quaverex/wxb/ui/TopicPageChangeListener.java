/*
 * Reacts to TopicActivity's ViewPager. While pages scroll it hides tabLayout for positions 1 and 2
 * and shows it otherwise, and on each page selection it logs that page's analytics event.
 */
package com.quaverex.wxb.ui;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.quaverex.wxb.account.AccountManager;
import com.quaverex.wxb.config.Analytics;
import com.quaverex.wxb.util.IntentNavigator;

class TopicPageChangeListener implements ViewPager.OnPageChangeListener {
	final TopicActivity activity;
	
	TopicPageChangeListener(TopicActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int i, float f, int j) {
		// i is the first page currently shown; swiping from page 0 to 1 reports 0 until page 1
		// fills the screen, so the tabs hide only then.
		if (i == 1 || i == 2)
			activity.tabLayout.setVisibility(View.GONE);
		else
			activity.tabLayout.setVisibility(View.VISIBLE);
		
	}

	@Override
	public void onPageSelected(int i) {
		if (i == 0)
			Analytics.trackEvent(activity.context, "75");
		else if (i == 1)
			Analytics.trackEvent(activity.context, "76");
		else if (i == 2) {
			Analytics.trackEvent(activity.context, "77");
			// Selecting page 2 while logged out starts the login screen for a result with code 2.
			if (!AccountManager.getInstance().isLoggedIn())
				IntentNavigator.startLoginForResult(activity.context, null, 2);
		}
	}

}
