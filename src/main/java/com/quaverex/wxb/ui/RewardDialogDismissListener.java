/*
 * On any dismissal of the reward dialog, turns push on in the AppConfig2 singleton, then calls its
 * scheduleRefresh.
 */
package com.quaverex.wxb.ui;

import android.content.DialogInterface;

import com.quaverex.wxb.config.AppConfig2;

class RewardDialogDismissListener implements DialogInterface.OnDismissListener {
	RewardDialogDismissListener(RewardDialog dialog) {
		this.dialog = dialog;
	}

	final RewardDialog dialog;

	@Override
	public void onDismiss(DialogInterface dialog) {
		AppConfig2 config = AppConfig2.getInstance();
		config.setPushEnabled(true);

		config.scheduleRefresh();
	}

}
