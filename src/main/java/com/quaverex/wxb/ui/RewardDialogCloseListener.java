/*
 * Click handler for RewardDialog2's close image; it only dismisses the dialog.
 */
package com.quaverex.wxb.ui;

import android.view.View;

class RewardDialogCloseListener implements View.OnClickListener {
	final RewardDialog2 dialog;

	RewardDialogCloseListener(RewardDialog2 dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
