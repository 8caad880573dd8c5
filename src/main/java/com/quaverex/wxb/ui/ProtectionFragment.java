package com.quaverex.wxb.ui;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaverex.wxb.R;
import com.quaverex.wxb.config.AppConstants;
import com.quaverex.wxb.ui.base.BaseFragment;

public class ProtectionFragment extends BaseFragment{
	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container,
			Bundle savedInstanceState
	) {
		// title and url are set before delegating so they are in place when super.onCreateView
		// runs.
		title = "贴心保障";
		url = "http://m." + AppConstants.serverHost + "/plan/plan_list";

		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The refresh icon and text exist only once super.onActivityCreated has
		// returned, so these calls must follow it.
		refreshIcon.setVisibility(View.GONE);

		refreshText.setText("刷新");
		refreshText.setTypeface(Typeface.DEFAULT);
		refreshText.setTextColor(getResources().getColor(R.color.blue));
	}
}
