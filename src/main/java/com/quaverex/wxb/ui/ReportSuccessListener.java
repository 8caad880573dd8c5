/*
 * On a successful report submission, re-enables the submit button and toasts a thank-you message.
 * It then opens ReportTrafficSuccessActivity with the report type and the location title, plus the
 * video path and uploaded URL when present. Finally it finishes the reporting screen.
 */
package com.quaverex.wxb.ui;

import android.content.Intent;
import android.text.TextUtils;

import com.android.volley.Response;
import com.quaverex.wxb.util.ToastUtil;

class ReportSuccessListener implements Response.Listener<Void>{
	final ReportTrafficActivity activity;
	
	ReportSuccessListener(ReportTrafficActivity activity){
		this.activity = activity;
	}
	
	//报案成功
	@Override
	public void onResponse(Void result) {
		activity.hideLoading();
		activity.submitButton.setClickable(true);
		activity.submitButton.getBackground().setAlpha(255);
		ToastUtil.showToast(activity.appContext, "上传成功"
				+ "，感谢您的热心上传~");
		Intent intent = new Intent(activity.appContext,
				ReportTrafficSuccessActivity.class);
		//将视频路径传过去
		if(activity.recorderView.getOutputFile() != null && activity.recorderView.getOutputFile().exists()){
			intent.putExtra("videopath", activity.recorderView
					.getOutputFile().getAbsolutePath());
		}
		intent.putExtra("type", activity.reportType);
		// currentPoi must be set by this point, because its title is read without a null check.
		intent.putExtra("reportAddress", activity.currentPoi.getTitle());
		// uploadUrl is left out when the URL is null or empty.
		if(!TextUtils.isEmpty(activity.uploadedImageUrl)){
			intent.putExtra("uploadUrl", activity.uploadedImageUrl);
		}
		activity.startActivity(intent);
		activity.finish();
	}

}
