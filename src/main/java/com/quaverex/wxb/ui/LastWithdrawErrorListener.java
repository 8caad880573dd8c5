/*
 * Handles the error reply of a last-withdraw check for WithdrawToWeixinFragment. It acts only on
 * error code 111 with a date that formatDate turns into non-empty text. In that case it shows the
 * date in the hint, hides the verification layout and disables the submit button. Every other
 * error is ignored.
 */
package com.quaverex.wxb.ui;

import android.text.TextUtils;
import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quaverex.wxb.api.ApiHelper;
import com.quaverex.wxb.api.ErrorInfo;

class LastWithdrawErrorListener implements Response.ErrorListener {

    private final WithdrawToWeixinFragment fragment;

    LastWithdrawErrorListener(WithdrawToWeixinFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        ErrorInfo error = ApiHelper.toApiError(volleyError);
        if (error.getErrorCode() == 111) {
            String date = fragment.formatDate(error.getResult());
            if (!TextUtils.isEmpty(date)) {
                fragment.hintText.setVisibility(View.VISIBLE);
                fragment.hintText.setText("上次提现日期:" + date);
                fragment.verifyLayout.setVisibility(View.GONE);
                fragment.submitButton.setClickable(false);
                // Alpha 150 out of 255 dims the button; WeixinButtonStateListener restores 255 and
                // re-enables clicks.
                fragment.submitButton.getBackground().setAlpha(150);
            }
        }
    }
}
