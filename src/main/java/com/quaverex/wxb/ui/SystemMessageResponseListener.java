/*
 * Applies a system-message response to SystemMessageFragment: it stops the refresh animation,
 * either replaces the message list (clearExisting) or appends the new page, notifies the adapter,
 * and lets showEmptyView settle the empty view.
 */
package com.quaverex.wxb.ui;

import java.util.ArrayList;

import com.android.volley.Response;
import com.quaverex.wxb.config.SystemMessage;

class SystemMessageResponseListener implements Response.Listener<ArrayList<SystemMessage>> {
	final SystemMessageFragment fragment;
	final boolean clearExisting;
	
	SystemMessageResponseListener(SystemMessageFragment fragment, boolean clearExisting) {
		this.fragment = fragment;
		this.clearExisting = clearExisting;
	}
	
	@Override
	public void onResponse(ArrayList<SystemMessage> messages) {
		fragment.listView.onRefreshComplete();
		if (clearExisting) {
			fragment.messages.clear();
			fragment.messages.addAll(messages);
			fragment.messageAdapter.notifyDataSetChanged();
		} else {
			// Appending keeps the current items: holding 20 and receiving 10 gives 30.
			fragment.messages.addAll(messages);
			fragment.messageAdapter.notifyDataSetChanged();
		}
		
		fragment.showEmptyView();
	}
    
}
