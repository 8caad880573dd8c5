/*
 * Fills a fragment's list when a page of mentions arrives. It first stops the pull-to-refresh
 * spinner, then changes the item list, then refreshes the adapter and updates the empty view.
 */
package com.quaverex.wxb.ui;

import com.android.volley.Response.Listener;
import com.quaverex.wxb.config.AtMeMessage;

import java.util.ArrayList;

class AtMeListListener implements Listener<ArrayList<AtMeMessage>>
{

	final AtMeFragment fragment;
	/**
	 * When true, the list is replaced by the response; when false, the response is added after the
	 * current items.
	 */
	final boolean append;
	AtMeListListener(AtMeFragment fragment, boolean append)
	{
		this.fragment=fragment;
		this.append=append;
	}
	@Override
	public void onResponse(ArrayList<AtMeMessage> response) {
		fragment.listView.onRefreshComplete();
		if (append) {
			fragment.items.clear();
			fragment.items.addAll(response);
			fragment.adapter.notifyDataSetChanged();
		} else {
			fragment.items.addAll(response);
			fragment.adapter.notifyDataSetChanged();
		}
		// Runs in both branches, so an empty response still shows the empty state.
		fragment.showEmptyView();
		
	}
	
}
