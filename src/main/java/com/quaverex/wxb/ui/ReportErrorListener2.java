/*
 * Error callback for the report request: it toasts the raw VolleyError message rather than an
 * ApiHelper conversion, and leaves the dialog open so the user can submit again.
 */
package com.quaverex.wxb.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quaverex.wxb.util.ToastUtil;

class ReportErrorListener2 implements Response.ErrorListener {
	final ReportDialog dialog;
	
	ReportErrorListener2(ReportDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		ToastUtil.show(dialog.context, error.getMessage());
	}
}
