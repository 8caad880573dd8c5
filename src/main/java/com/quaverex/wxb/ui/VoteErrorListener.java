/*
 * Handles a failed report vote from the detail dialog: toasts the API error message, then
 * dismisses the dialog without retrying.
 */
package com.quaverex.wxb.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quaverex.wxb.api.ApiHelper;
import com.quaverex.wxb.util.ToastUtil;

class VoteErrorListener implements Response.ErrorListener {
	final ReportDetailDialog dialog;

	VoteErrorListener(ReportDetailDialog dialog) {
		this.dialog = dialog;
	}
	@Override
	public void onErrorResponse(VolleyError error) {
		ToastUtil.showToast(dialog.context, ApiHelper.toApiError(error).getErrorMessage());
		dialog.dismiss();
	}
}
