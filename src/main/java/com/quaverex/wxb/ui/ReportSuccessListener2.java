/*
 * Success callback for the report request: it toasts a thank-you confirmation and closes the
 * ReportDialog that sent it.
 */
package com.quaverex.wxb.ui;

import com.android.volley.Response;
import com.quaverex.wxb.util.ToastUtil;

class ReportSuccessListener2 implements Response.Listener<Void> {
	final ReportDialog dialog;
	
	ReportSuccessListener2(ReportDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onResponse(Void response) {
		ToastUtil.show(dialog.context, "举报成功，感谢您的反馈");
		dialog.dismiss();
	}
}
