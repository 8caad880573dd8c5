/*
 * Dismisses the reward dialog owned by the confirm-click listener. It is attached to the action
 * text after confirm.
 */
package com.quaverex.wxb.ui;

import android.view.View;

class RewardDialogDismissClickListener implements View.OnClickListener {
	RewardDialogDismissClickListener(RewardDialogShowAnimationClickListener parent) {
		this.parent = parent;
	}

	final RewardDialogShowAnimationClickListener parent;

	@Override
	public void onClick(View v) {
		parent.dialog.dismiss();
	}

}
