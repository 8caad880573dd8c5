/*
 * Handles the submit button of the bank card binding form. It records an analytics event, then
 * reads three text fields in order and stops at the first empty one with a toast. When all three
 * are filled, it queues a profile request carrying the three values. The success and error
 * callbacks receive this listener, and the success callback also gets the entered values.
 */
package com.quaverex.wxb.ui;

import android.text.TextUtils;
import android.view.View;

import com.quaverex.wxb.api.SetInsuraProfileRequest;
import com.quaverex.wxb.config.Analytics;
import com.quaverex.wxb.util.ToastUtil;

class BindBankCardClickListener implements View.OnClickListener {
    final BindBankCardFragment fragment;

    BindBankCardClickListener(BindBankCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Analytics.trackEvent(fragment.activity, "60");
        String holderName = fragment.holderNameEdit.getText().toString();

        if (TextUtils.isEmpty(holderName)) {
            ToastUtil.showToast(fragment.activity, "请输入持卡人姓名");
            return;
        }

        String idNumber = fragment.idNumberEdit.getText().toString();

        if (TextUtils.isEmpty(idNumber)) {
            ToastUtil.showToast(fragment.activity, "请输入银行卡号");
            return;
        }

        String phone = fragment.phoneEdit.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showToast(fragment.activity, "请选择开放银行");
            return;
        }


        SetInsuraProfileRequest request = new SetInsuraProfileRequest(fragment.activity, holderName, idNumber, phone,null, new TopicPostSuccessListener(this, holderName, idNumber, phone), new TopicInfoErrorToastListener(this));
        // Tagging the request with the activity lets Volley cancel it by that tag.
        request.setTag(fragment.activity);
        fragment.requestQueue.add(request);

    }
}
