/*
 * Logged-out header of the user center, which only inflates its static layout and attaches no
 * listeners or data.
 */
package com.quaverex.wxb.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaverex.wxb.R;
import com.quaverex.wxb.ui.base.BaseFragment;

public class UserCenterUnloginHeadFragment extends BaseFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(
				R.layout.fragment_usercenter_header_unlogged, container, false);
		return v;
	}

}
