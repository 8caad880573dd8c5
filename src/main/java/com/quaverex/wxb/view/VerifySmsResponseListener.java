/*
 * On a successful SMS code request, shows a self-dismissing dialog telling the user the code was
 * sent.
 */
package com.quaverex.wxb.view;

import com.android.volley.Response;
import com.quaverex.wxb.ui.AutoDismissDialog;

class VerifySmsResponseListener implements Response.Listener<Void> {
	
	final GetVerifySmsButton button;

	VerifySmsResponseListener(GetVerifySmsButton button) {
		this.button = button;
	}

	@Override
	public void onResponse(Void response) {
		AutoDismissDialog tipDialog = new AutoDismissDialog(button.getContext());
		tipDialog.show();
		tipDialog.setMessage("验证码已发送");
	}
}
