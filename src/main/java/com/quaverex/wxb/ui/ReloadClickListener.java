/*
 * Retries loading by calling SelectCustomActivity.loadData when the reload view is clicked.
 */
package com.quaverex.wxb.ui;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {
	final SelectCustomActivity activity;
	
	ReloadClickListener(SelectCustomActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		activity.loadData();
	}
}
