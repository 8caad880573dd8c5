/*
 * Collects phone, SMS code and password, with an invite code on registration only, and sends them
 * in one RegisterRequest whatever the mode. The two intent extras, read in onCreate, choose the
 * title, the button text and whether the phone is prefilled; find password wins when both are set.
 * GetVerifySmsButton fetches the code for a valid phone. submit validates the fields, locks the
 * button and hands the result to the response and error listeners. Requests are tagged with the
 * activity and cancelled in onDestroy.
 */
package com.quaverex.wxb.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.quaverex.wxb.MyApplication;
import com.quaverex.wxb.R;
import com.quaverex.wxb.account.AccountManager;
import com.quaverex.wxb.api.RegisterRequest;
import com.quaverex.wxb.config.UserInfo2;
import com.quaverex.wxb.ui.base.BaseActivity;
import com.quaverex.wxb.util.ToastUtil;
import com.quaverex.wxb.view.GetVerifySmsButton;

/**
 * Phone, SMS code and password: registers a new account, or with extra_is_find_password /
 * extra_is_modify_password sets a new password for the phone's account. Each ends logged in.
 */
public class RegisterByPhoneActivity extends BaseActivity implements View.OnClickListener {

    boolean isFindPassword;
    boolean isModifyPassword;
    Button submitButton;
    EditText textInput;
    private EditText phoneInput;
    private EditText passwordInput;
    private EditText marketIdInput;
    private GetVerifySmsButton verifyButton;
    private RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come before setContentView, which the framework requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_by_phone);
        requestQueue = MyApplication.getRequestQueue();
        // Both extras default to false, which means registration.
        isFindPassword = getIntent().getBooleanExtra("extra_is_find_password", false);
        isModifyPassword = getIntent().getBooleanExtra("extra_is_modify_password", false);

        phoneInput = (EditText) findViewById(R.id.et_phone);
        textInput = (EditText) findViewById(R.id.et_verify_code);
        passwordInput = (EditText) findViewById(R.id.et_password);
        marketIdInput = (EditText) findViewById(R.id.et_market_id);
        verifyButton = (GetVerifySmsButton) findViewById(R.id.btn_get_verify_sms);
        submitButton = (Button) findViewById(R.id.btn_submit);
        TextView titleView = (TextView) findViewById(R.id.white_header_title);

        verifyButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        passwordInput.setOnEditorActionListener(new PhoneEditorActionListener(this));

        if (isFindPassword) {
            titleView.setText("找回密码");
            submitButton.setText("找回密码");
        } else if (isModifyPassword) {
            titleView.setText("修改密码");
            submitButton.setText("确认修改");
            UserInfo2 userInfo = AccountManager.getInstance().getUserInfo();
            // Without stored user info the phone field stays empty and must be typed.
            if (userInfo != null) {
                phoneInput.setText(userInfo.getUsername());
            }
        } else {
            titleView.setText("注册");
            submitButton.setText("完成注册");
        }
        // The invite code is only asked for on registration.
        marketIdInput.setVisibility(isFindPassword || isModifyPassword ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        requestQueue.cancelAll(this);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_get_verify_sms:
                String phone = phoneInput.getText().toString();
                // No code is requested for an invalid number; the toast asks for a correct one.
                if (!ToastUtil.isValidPhone(phone)) {
                    ToastUtil.showToast(context, "请输入正确的手机号");
                } else {
                    verifyButton.requestVerifyCode(phone);
                    verifyButton.setVerifyCodeListener(new InputTextListener(this));
                }
                break;
            case R.id.btn_submit:
                submit();
                break;
        }
    }

    /**
     * Checks phone, then code, then password, and toasts only the first problem found.
     */
    final void submit() {
        String phone = phoneInput.getText().toString();
        String code = textInput.getText().toString();
        String password = passwordInput.getText().toString();
        if (!ToastUtil.isValidPhone(phone)) {
            ToastUtil.showToast(context, "请输入正确的手机号");
        } else if (TextUtils.isEmpty(code)) {
            ToastUtil.showToast(context, "请输入验证码");
        } else if (TextUtils.isEmpty(password)) {
            ToastUtil.showToast(context, "请输入密码");
        } else {
            // The listeners put the button back for the current mode.
            submitButton.setText("正在提交，请稍候...");
            // Alpha 100 of 255 dims the button, and while it is unclickable it cannot send a
            // second request during this one.
            submitButton.getBackground().setAlpha(100);
            submitButton.setClickable(false);
            // The password is sent only after ToastUtil.hashPassword, and the invite field's text
            // goes with it in every mode, even while hidden.
            RegisterRequest request = new RegisterRequest(context, phone, code,
                    ToastUtil.hashPassword(password), marketIdInput.getText().toString(),
                    new PasswordResetResponseListener(this, phone, code),
                    new PasswordResetErrorListener(this));
            // Tagging lets onDestroy cancel the request if the screen closes first.
            request.setTag(this);
            requestQueue.add(request);
        }
    }
}
