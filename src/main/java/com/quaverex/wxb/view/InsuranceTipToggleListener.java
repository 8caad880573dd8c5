/*
 * Shows the tip view's embedded web view while the toggle is checked and hides it with GONE
 * otherwise, so it takes no layout space.
 */
package com.quaverex.wxb.view;

import android.view.View;
import android.widget.CompoundButton;

class InsuranceTipToggleListener implements CompoundButton.OnCheckedChangeListener {

	final InsuranceTipView tipView;

	InsuranceTipToggleListener(InsuranceTipView tipView) {
		this.tipView = tipView;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			tipView.webView.setVisibility(View.VISIBLE);
		}
		else {
			tipView.webView.setVisibility(View.GONE);
		}
	}
}
