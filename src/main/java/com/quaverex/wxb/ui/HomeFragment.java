/*
 * Sets up a web-page fragment on top of BaseFragment: it picks the title and start URL before the
 * base view is built, then hides the secondary header text and restyles the refresh label once the
 * activity exists.
 */
package com.quaverex.wxb.ui;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaverex.wxb.R;
import com.quaverex.wxb.config.AppConstants;
import com.quaverex.wxb.ui.base.BaseFragment;

public class HomeFragment extends BaseFragment{
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		title="专车保镖";
		// Online builds load the root of the mobile host; other builds load its /zhuanche path.
		url=AppConstants.isOnlineEnv?"http://m."+AppConstants.serverHost+"/":"http://m."+AppConstants.serverHost+"/zhuanche";
		// title and url are assigned before this call, so they already hold these values while the
		// base class creates the view.
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		secondaryText.setVisibility(View.GONE);
		refreshText.setText("刷新");
		refreshText.setTypeface(Typeface.DEFAULT);
		refreshText.setTextColor(getResources().getColor(R.color.brown));
	}
}
