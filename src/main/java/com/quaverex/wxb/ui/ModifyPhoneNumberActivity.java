/*
 * Lets the user replace the account's phone number: the SMS button sends a code to the typed
 * number, and submit sends a SetProfileRequest with that number and the typed code through the
 * app-wide Volley queue. The activity is its own click, success and error listener. It closes on
 * success and toasts the API message on failure. Requests carry the activity as their tag, so
 * destroying the screen cancels any still in flight.
 */
package com.quaverex.wxb.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quaverex.wxb.MyApplication;
import com.quaverex.wxb.R;
import com.quaverex.wxb.api.ApiHelper;
import com.quaverex.wxb.api.SetProfileRequest;
import com.quaverex.wxb.ui.base.BaseActivity;
import com.quaverex.wxb.util.ToastUtil;
import com.quaverex.wxb.view.GetVerifySmsButton;

/**
 * Changes the account's phone number: the new number gets an SMS code, then the profile is saved
 * with the number and its code.
 */
public class ModifyPhoneNumberActivity extends BaseActivity implements View.OnClickListener,
        Response.Listener<Void>, Response.ErrorListener {

    /**
     * Package-visible; the profile test writes codes into it directly.
     */
    EditText verifyCodeEditText;
    private EditText phoneInput;
    private GetVerifySmsButton verifyButton;
    private RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The no-title request has to come before any content is set, since Android rejects window
        // features once the content exists.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_phone_number);
        requestQueue = MyApplication.getRequestQueue();
        phoneInput = (EditText) findViewById(R.id.et_phone);
        verifyCodeEditText = (EditText) findViewById(R.id.et_verify_code);
        verifyButton = (GetVerifySmsButton) findViewById(R.id.btn_get_verify_sms);
        verifyButton.setOnClickListener(this);
        findViewById(R.id.btn_submit).setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        requestQueue.cancelAll(this);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Both buttons check the phone first, so an invalid number gets the same toast whichever
        // button was tapped.
        String phone = phoneInput.getText().toString();
        if (!ToastUtil.isValidPhone(phone)) {
            ToastUtil.showToast(context, "请输入正确的手机号");
        } else if (v.getId() == R.id.btn_get_verify_sms) {
            verifyButton.requestVerifyCode(phone);
            verifyButton.setVerifyCodeListener(new PhoneNumberListener(this));
        } else if (TextUtils.isEmpty(verifyCodeEditText.getText())) {
            ToastUtil.showToast(context, "请输入验证码");
        } else {
            showLoading();
            SetProfileRequest request = new SetProfileRequest(context, phone,
                    verifyCodeEditText.getText().toString(), this, this);
            request.setTag(this);
            requestQueue.add(request);
        }
    }

    @Override
    public void onResponse(Void response) {
        hideLoading();
        ToastUtil.showToast(context, "手机号修改成功");
        finish();
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        hideLoading();
        // On a refused code the screen stays open, so the user can correct the code and submit
        // again.
        ToastUtil.showToast(context, ApiHelper.toApiError(error).getErrorMessage());
    }
}
