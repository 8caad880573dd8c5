/*
 * On a failed report submission, deletes the recorded video file and re-enables the submit button.
 * It then toasts the API error and closes ReportTrafficActivity.
 */
package com.quaverex.wxb.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quaverex.wxb.api.ApiHelper;
import com.quaverex.wxb.util.ToastUtil;

class ReportErrorListener implements Response.ErrorListener{
	final ReportTrafficActivity activity;
	
	ReportErrorListener(ReportTrafficActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onErrorResponse(VolleyError error) {
		// The file is deleted only if one was recorded and still exists.
		if(activity.recorderView.getOutputFile() != null && activity.recorderView.getOutputFile().exists()){
			activity.recorderView.getOutputFile().delete();
		}
		activity.hideLoading();
		activity.submitButton.setClickable(true);
		// Alpha 255 makes the button's background fully opaque again.
		activity.submitButton.getBackground().setAlpha(255);
		ToastUtil.showToast(activity.appContext, ApiHelper
				.toApiError(error).getMessage());
		activity.finish();
	}

}
