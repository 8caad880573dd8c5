/*
 * Handles a failed report vote from the detail dialog: toasts the API error message, then closes
 * the dialog, so the user must reopen it to vote again.
 */
package com.quaverex.wxb.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quaverex.wxb.api.ApiHelper;
import com.quaverex.wxb.util.ToastUtil;

class FeedbackErrorListener implements Response.ErrorListener {
	final ReportDetailDialog dialog;

	FeedbackErrorListener(ReportDetailDialog dialog2) {
		this.dialog = dialog2;
	}
	@Override
	public void onErrorResponse(VolleyError error) {
		ToastUtil.showToast(dialog.context, ApiHelper.toApiError(error).getErrorMessage());
		dialog.dismiss();
	}
}
