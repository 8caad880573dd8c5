/*
 * Reports a failed image-code request with a toast in the dialog's context; the dialog stays open,
 * and tapping the image sends a new request.
 */
package com.quaverex.wxb.ui;

import com.quaverex.wxb.util.ToastUtil;

class CaptchaImageErrorListener implements com.android.volley.Response.ErrorListener {

	private final CaptchaDialog dialog;

	CaptchaImageErrorListener(CaptchaDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onErrorResponse(com.android.volley.VolleyError error) {
		ToastUtil.showToast(this.dialog.getContext(), "获取图片验证码失败");
	}

}
