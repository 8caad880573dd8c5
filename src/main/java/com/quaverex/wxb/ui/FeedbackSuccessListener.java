/*
 * Handles a successful report vote: thanks the user with a toast, posts a ReportFeedbackEvent on
 * the default bus for any subscribers, then closes the detail dialog.
 */
package com.quaverex.wxb.ui;

import com.android.volley.Response;
import com.quaverex.wxb.event.ReportFeedbackEvent;
import com.quaverex.wxb.util.ToastUtil;

import de.greenrobot.event.EventBus;

class FeedbackSuccessListener implements Response.Listener<Void> {
	final ReportDetailDialog dialog;

	FeedbackSuccessListener(ReportDetailDialog dialog2) {
		this.dialog = dialog2;
	}
	@Override
	public void onResponse(Void response) {
		ToastUtil.showToast(dialog.context, "反馈信息成功，感谢您的配合");
		EventBus.getDefault().post(new ReportFeedbackEvent());
		dialog.dismiss();
	}
}
