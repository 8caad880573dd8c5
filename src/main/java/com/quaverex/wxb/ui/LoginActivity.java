/*
 * Shows a phone-and-password sign-in screen, with links to registration, password recovery and an
 * OAuth sign-in. onCreate binds the views and registers a login listener with the AccountManager
 * singleton. performLogin checks the input, hashes the password and queues a POST LoginRequest on
 * the shared Volley queue, tagged with this activity; the OAuth path runs a WeixinLoginHelper
 * instead. onDestroy undoes this setup: it removes the listener, cancels every request carrying
 * this activity's tag and cancels the OAuth helper if one was started.
 */
package com.quaverex.wxb.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.quaverex.wxb.MyApplication;
import com.quaverex.wxb.R;
import com.quaverex.wxb.account.AccountListener;
import com.quaverex.wxb.account.AccountManager;
import com.quaverex.wxb.api.LoginRequest;
import com.quaverex.wxb.api.WeixinLoginHelper;
import com.quaverex.wxb.config.AppConfig2;
import com.quaverex.wxb.config.AppConstants;
import com.quaverex.wxb.ui.base.BaseActivity;
import com.quaverex.wxb.util.KeyboardUtil;
import com.quaverex.wxb.util.ToastUtil;
import com.quaverex.wxb.view.EditTextWithClear;

public class LoginActivity extends BaseActivity implements View.OnClickListener {
    
    private LinearLayout phoneLayout;
    EditTextWithClear phoneInput;
    private LinearLayout passwordLayout;
    EditText passwordInput;
    Button loginButton;
    private LinearLayout oauthLayout;
    private TextView registerView;
    private TextView findPasswordView;

    /**
     * Read from the launching intent's "extra_login_target_intent" extra, so it is null when the
     * launcher did not supply one.
     */
    Intent targetIntent;
    Context loginContext;

    private RequestQueue requestQueue;
    private AccountListener loginListener;

    private WeixinLoginHelper oauthRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        loginContext = this;
        // A window feature has to be requested before setContentView, so this call stays ahead of
        // the layout inflation below.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        
        requestQueue = MyApplication.getRequestQueue();
        
        targetIntent = getIntent().getParcelableExtra("extra_login_target_intent"); 
        
        registerView = (TextView) findViewById(R.id.btnRegister);
        findPasswordView = (TextView) findViewById(R.id.btnFindPw);
        registerView.setOnClickListener(this);
        findPasswordView.setOnClickListener(this);

        phoneLayout=(LinearLayout) findViewById(R.id.userinput_user_phone);
        phoneInput=(EditTextWithClear) findViewById(R.id.username);
        
        passwordLayout=(LinearLayout) findViewById(R.id.userinput_user_phone1);
        passwordInput=(EditText) findViewById(R.id.password);
        
        loginButton=(Button) findViewById(R.id.btnLogin);
        
        oauthLayout=(LinearLayout) findViewById(R.id.btnOAuth);

        loginButton.setOnClickListener(this);
        oauthLayout.setOnClickListener(this);

        // The value saved in AppConfig2 under getDeviceToken is used to prefill the phone field.
        // When it is present the keyboard opens on the password field instead, since only the
        // password is left to type.
        AppConfig2 appConfig=AppConfig2.getInstance();
        String userMobile = appConfig.getDeviceToken();
        if(!TextUtils.isEmpty(userMobile)) {
            phoneInput.setText(userMobile);
            KeyboardUtil.showKeyboard(loginContext, passwordInput);
        } else {
            KeyboardUtil.showKeyboard(loginContext, phoneInput);
        }
        
        passwordInput.setOnEditorActionListener(new OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId,
                    KeyEvent event) {
                // Only the IME "Go" action starts a login. Returning false in every case lets the
                // editor still run its default handling.
                if(actionId==EditorInfo.IME_ACTION_GO) {
                    performLogin();
                }
                return false;
            }
        });
        
        // The AccountManager singleton keeps this listener, and with it this activity, until
        // onDestroy removes it.
        loginListener = new LoginResultCallback(this);
        AccountManager.getInstance().addLoginListener(loginListener);
    }

    @Override
    protected void onDestroy() {
        if (loginListener != null) {
            AccountManager.getInstance().removeLoginListener(loginListener);
        }
        // Cancels only the requests tagged with this activity, which matches the tag set in
        // performLogin.
        requestQueue.cancelAll(this);

        if(oauthRequest!=null) {
            oauthRequest.cancel();
        }
        super.onDestroy();
    }
    
    @Override
    public void onClick(View view) {
        switch(view.getId()) {
        case R.id.btnLogin:
            performLogin();
            break;
        case R.id.btnOAuth:
            startOauthLogin();
            break;
        case R.id.btnRegister:
            Intent register1 = new Intent(this, RegisterByPhoneActivity.class);
            register1.putExtra("extra_is_find_password", false);
            startActivity(register1);
            break;
        case R.id.btnFindPw:
            Intent register2 = new Intent(this, RegisterByPhoneActivity.class);
            register2.putExtra("extra_is_find_password", true);
            startActivity(register2);
            break;
        }
    }
    
    /**
     * The checks run in a fixed order and stop at the first failure: a valid phone, then a
     * non-empty password, then a build-flag check that refuses to send when mock data is off and
     * debug is on. Only when all of these pass does it send the request.
     */
    final void performLogin(){
        String userMobile = phoneInput.getText().toString();
        String userPassword = passwordInput.getText().toString();
        if (!ToastUtil.isValidPhone(userMobile)) {
            ToastUtil.showToast(LoginActivity.this, "请输入正确的手机号");
            ToastUtil.shake(phoneLayout);
        } else if (TextUtils.isEmpty(userPassword)) {
            ToastUtil.showToast(LoginActivity.this, "请输入密码");
            ToastUtil.shake(passwordLayout);
        } else if(AppConstants.useMockData == false &&
        		MyApplication.debugEnabled) {
        	ToastUtil.showToast(LoginActivity.this, "请使用真实终端进行操作");
        } else {
            // The button is dimmed and made unclickable so a second tap cannot queue a duplicate
            // request while this one is pending.
            loginButton.setText("正在登录，请稍候....");
            loginButton.getBackground().setAlpha(100);
            loginButton.setClickable(false);
            
            // The password is hashed before the listeners and the request are built, so all three
            // receive the hashed form and never the typed text.
            userPassword=ToastUtil.hashPassword(userPassword);
            
            LoginSuccessListener listener = new LoginSuccessListener(LoginActivity.this, userMobile, userPassword);
            LoginErrorListener errorListener = new LoginErrorListener(LoginActivity.this, userMobile, userPassword);
            
            // The city sent with the login comes from the static AppConstants.cityName at the
            // moment of sending.
            String userCityId = AppConstants.cityName;
            LoginRequest request = new LoginRequest(this, Request.Method.POST,
                    userMobile, userPassword, userCityId, listener, errorListener);
            request.setTag(this);
            requestQueue.add(request);

        }
    }
    
    /**
     * Each call replaces oauthRequest, so onDestroy cancels only the most recently started OAuth
     * helper.
     */
    private void startOauthLogin(){
        oauthRequest = new WeixinLoginHelper(LoginActivity.this,
                new LoginTokenListener(LoginActivity.this),new LoginFailureListener(LoginActivity.this));
        oauthRequest.start();
    }

    @Override
    public void onBackPressed(){
        // Both inputs have their keyboard hidden after the default back handling has run.
        super.onBackPressed();
        KeyboardUtil.hideKeyboard(loginContext, phoneInput);
        KeyboardUtil.hideKeyboard(loginContext, passwordInput);
    }
}
