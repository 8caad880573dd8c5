/*
 * Fills the lottery history list with loaded data. If append is true, the list is cleared and
 * replaced by the response. If false, the response is added at the end. In both cases the spinner
 * stops first and the empty view is updated last.
 */
package com.quaverex.wxb.ui;

import com.android.volley.Response.Listener;
import com.quaverex.wxb.config.LotteryInfo;

import java.util.ArrayList;

class LotteryListListener implements Listener<ArrayList<LotteryInfo>>
{

	final LotteryHistoryFragment fragment;
	final boolean append;
	LotteryListListener(LotteryHistoryFragment fragment,boolean append)
	{
		this.fragment=fragment;
		this.append=append;
	}
	@Override
	public void onResponse(ArrayList<LotteryInfo> response) {
		fragment.listView.onRefreshComplete();
		if (append) {
			fragment.items.clear();
			fragment.items.addAll(response);
			fragment.adapter.notifyDataSetChanged();
		} else {
			fragment.items.addAll(response);
			fragment.adapter.notifyDataSetChanged();
		}
		// Runs after the adapter is notified, so the empty view reflects the new item count.
		fragment.showEmptyView();
		
	}

	
}
