/*
 * Copies the invite code shown in the bind-info fragment to the clipboard and confirms with a
 * toast.
 */
package com.quaverex.wxb.ui;

import android.view.View;

import com.quaverex.wxb.util.ToastUtil;

class InviteCodeCopyListener implements View.OnClickListener {
	final MarketBindInfoFragment fragment;

	InviteCodeCopyListener(MarketBindInfoFragment marketBindInfoFragment) {
		this.fragment = marketBindInfoFragment;
	}
	@Override
	public void onClick(View v) {
		// The code is read back from the label, so whatever the label currently shows is what gets
		// copied.
		String text = (String) fragment.inviteCodeText.getText();
		ToastUtil.copyToClipboard(fragment.activity, text);
		ToastUtil.showToast(fragment.activity, "已将邀请码复制到剪贴板");
	}
}
