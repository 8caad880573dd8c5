/*
 * Puts a fetched image-code bitmap into the dialog's image view, then raises the soft keyboard on
 * the input field so the code can be typed at once.
 */
package com.quaverex.wxb.ui;

import android.graphics.Bitmap;

import com.quaverex.wxb.util.KeyboardUtil;

class CaptchaImageResponseListener implements com.android.volley.Response.Listener<Bitmap> {

	private final CaptchaDialog dialog;

	CaptchaImageResponseListener(CaptchaDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onResponse(Bitmap response) {
		dialog.codeImage.setImageBitmap(response);
		KeyboardUtil.showSoftInput(dialog.context, dialog.codeInput);
	}
}
