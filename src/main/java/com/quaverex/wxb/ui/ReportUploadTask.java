/*
 * Uploads a recorded video through VideoUploadTask. When the upload completes, it stores the
 * returned URL in ReportTrafficActivity and submits the report with that URL.
 */
package com.quaverex.wxb.ui;

import android.content.Context;
import android.util.Log;

import com.quaverex.wxb.api.VideoUploadResult;
import com.quaverex.wxb.api.VideoUploadTask;

class ReportUploadTask extends VideoUploadTask{
	final ReportTrafficActivity activity;
	ReportUploadTask(ReportTrafficActivity activity,Context context,String path){
		super(context, path);
		this.activity = activity;
	}
	
	@Override
	protected void onPostExecute(VideoUploadResult result){
        super.onPostExecute(result);
        // result must be non-null here, because it is logged and read without a check.
        Log.e(TAG, "onPostExecute: " + result.getMessage() + result.getUrl());
        activity.uploadedImageUrl = result.getUrl();
        //上传成功后提交举报
        activity.submitReport(activity.uploadedImageUrl);
    }
}
