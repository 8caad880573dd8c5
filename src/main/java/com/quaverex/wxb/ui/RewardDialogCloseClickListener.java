/*
 * Closes the reward dialog when its close button is clicked.
 */
package com.quaverex.wxb.ui;

import android.view.View;

class RewardDialogCloseClickListener implements View.OnClickListener {
	RewardDialogCloseClickListener(RewardDialog dialog) {
		this.dialog = dialog;
	}

	final RewardDialog dialog;

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}

}
