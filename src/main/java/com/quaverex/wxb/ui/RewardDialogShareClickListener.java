/*
 * Opens the main screen through IntentNavigator with the value 2, then dismisses the dialog, which
 * also runs RewardDialogDismissListener.
 */
package com.quaverex.wxb.ui;

import android.view.View;

import com.quaverex.wxb.util.IntentNavigator;

class RewardDialogShareClickListener implements View.OnClickListener {
	RewardDialogShareClickListener(RewardDialog dialog) {
		this.dialog = dialog;
	}

	final RewardDialog dialog;

	@Override
	public void onClick(View v) {
		IntentNavigator.startMain(dialog.context, 2);
		dialog.dismiss();
	}

}
