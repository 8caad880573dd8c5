/*
 * Handles a failed withdraw submission from WithdrawToWeixinFragment. The keyboard is hidden
 * first, then the error decides the outcome. Code 111 with a formattable date only shows the
 * last-withdraw date in the hint and keeps the user on this screen. Every other case opens
 * WithdrawToWeixinSuccessActivity with can_draw_to_wx set to false.
 */
package com.quaverex.wxb.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quaverex.wxb.api.ApiHelper;
import com.quaverex.wxb.api.ErrorInfo;
import com.quaverex.wxb.util.KeyboardUtil;

class WeixinWithdrawErrorHandler implements Response.ErrorListener {

    private final WithdrawToWeixinFragment fragment;

    WeixinWithdrawErrorHandler(WithdrawToWeixinFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        KeyboardUtil.hideKeyboard(fragment.activity, fragment.amountInput);

        ErrorInfo error = ApiHelper.toApiError(volleyError);
        // Unlike LastWithdrawErrorListener, this path leaves the submit button and verification
        // layout as they are.
        if (error.getErrorCode() == 111) {
            String date = fragment.formatDate(error.getResult());
            if (!TextUtils.isEmpty(date)) {
                fragment.hintText.setVisibility(View.VISIBLE);
                fragment.hintText.setText("上次提现日期:" + date);
            } else {
                //提现失败
                Intent intent = new Intent(fragment.activity, WithdrawToWeixinSuccessActivity.class);
                intent.putExtra("can_draw_to_wx", false);
                fragment.startActivity(intent);
            }
        } else {
            //提现失败
            Intent intent = new Intent(fragment.activity, WithdrawToWeixinSuccessActivity.class);
            intent.putExtra("can_draw_to_wx", false);
            fragment.startActivity(intent);
        }
    }
}
