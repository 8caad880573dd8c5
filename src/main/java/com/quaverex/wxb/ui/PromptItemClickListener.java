/*
 * Click handler for one prompt row: looks up the item at its stored position and, if it has a
 * callback, invokes it with its action id.
 */
package com.quaverex.wxb.ui;

import android.view.View;

class PromptItemClickListener implements android.view.View.OnClickListener {
	private final PromptAdapter adapter;
	private final int position;

	PromptItemClickListener(PromptAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}
	@Override
	public void onClick(View v) {
		if(adapter.getItem(position).callback != null){
			adapter.getItem(position).callback.onItemClick(adapter.getItem(position).actionId, v);
		}
	}
}
