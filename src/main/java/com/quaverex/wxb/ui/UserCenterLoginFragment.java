/*
 * Logged-out body of the user center, which inflates its layout and wires the login button to a
 * UserCenterLoginClickListener built with this fragment.
 */
package com.quaverex.wxb.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.quaverex.wxb.R;
import com.quaverex.wxb.ui.base.BaseFragment;

public class UserCenterLoginFragment extends BaseFragment {
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_usercenter_body_unlogged,
				container, false);
		Button loginButton = (Button) v
				.findViewById(R.id.fragment_usercenter_button);
		loginButton.setOnClickListener(new UserCenterLoginClickListener(this));
		return v;
	}
}
