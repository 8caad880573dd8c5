/*
 * Supplies the message screen's pages and tabs from arrays on MessageActivity. The titles array
 * sets the page count and labels, fragmentClasses names each page, and fragments caches instances
 * once created. Each tab view carries a red dot that a RedDotListener shows or hides from the
 * new-message counts returned by that tab's check request.
 */
package com.quaverex.wxb.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaverex.wxb.R;
import com.quaverex.wxb.account.AccountManager;
import com.quaverex.wxb.api.CheckNewMessageRequest;
import com.quaverex.wxb.view.ViewFactory;

class MessagePagerAdapter extends FragmentPagerAdapter implements
		ViewFactory {
	final MessageActivity activity;

	public MessagePagerAdapter(MessageActivity activity, FragmentManager fm) {
		super(fm);
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.titles.length;
	}

	@Override
	public Fragment getItem(int position) {
		// Pages are built lazily, only when the pager first asks for that position, and are reused
		// afterwards.
		if (activity.fragments[position] == null) {
			activity.fragments[position] = Fragment.instantiate(activity.context,
					activity.fragmentClasses[position].getName(), null);
		}
		return activity.fragments[position];
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return activity.titles[position];
	}

	/**
	 * Each tab issues its own new-message check when signed in, so N tabs means N requests. No
	 * error listener is passed, so a failure leaves the dot as laid out.
	 */
	@Override
	public View createView(ViewGroup tabHost, final int position) {
		View tabContent = View.inflate(activity.context, R.layout.item_main_tab, null);
		final ImageView dotIcon = (ImageView) tabContent.findViewById(R.id.iv_red_dot);
		final TextView tabTitle = (TextView) tabContent.findViewById(R.id.tv_title);
		tabTitle.setText(getPageTitle(position));

		CheckNewMessageRequest request1 = new CheckNewMessageRequest(activity.context, new RedDotListener(this, position, dotIcon), null);

		// Tagging with the adapter lets all of its check requests be cancelled together by tag.
		request1.setTag(this);
		// The request is built either way but is queued only for a signed-in user.
		if (AccountManager.getInstance().isLoggedIn()) {
			activity.requestQueue.add(request1);
		}

		return tabContent;
	}
}
