/*
 * On a bind-info response, switches to the content state, swaps a fresh info fragment into the
 * container and then hands it the received data.
 */
package com.quaverex.wxb.ui;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.android.volley.Response;
import com.quaverex.wxb.R;
import com.quaverex.wxb.config.BindInfo;
import com.quaverex.wxb.config.LoadStatus;

class MarketBindSuccessListener implements Response.Listener<BindInfo> {
	final MarketBindActivity activity;

	MarketBindSuccessListener(MarketBindActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onResponse(BindInfo bindInfo) {
		activity.showStatus(LoadStatus.STATUS_GOT_DATA);

		FragmentManager fm = activity.getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		MarketBindInfoFragment frag = new MarketBindInfoFragment();
		ft.replace(R.id.fl_container, frag);
		// Allowing state loss lets the commit go through even if the response arrives after the
		// activity has saved its state.
		ft.commitAllowingStateLoss();
		// Runs the replace now instead of on a later main-loop pass, so the fragment is already
		// added when setBindInfo is called.
		fm.executePendingTransactions();
		frag.setBindInfo(bindInfo);
	}
}
