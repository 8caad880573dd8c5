/*
 * Handles a failed lottery history load. It stops the pull-to-refresh spinner and updates the
 * empty view, leaving the items already loaded in place.
 */
package com.quaverex.wxb.ui;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

class LotteryErrorListener implements ErrorListener
{

	final LotteryHistoryFragment fragment;
	LotteryErrorListener(LotteryHistoryFragment fragment)
	{
		this.fragment=fragment;
	}
	@Override
	public void onErrorResponse(VolleyError error) {
		fragment.listView.onRefreshComplete();
		fragment.showEmptyView();
		
	}
}
