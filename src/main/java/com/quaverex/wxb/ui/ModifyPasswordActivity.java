/*
 * Collects the old, new and confirm password in three fields and hands submit clicks to
 * PasswordSubmitClickListener. When destroyed, it clears the loading state and cancels any
 * requests on the shared queue that are tagged with this activity.
 */
package com.quaverex.wxb.ui;

import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.quaverex.wxb.MyApplication;
import com.quaverex.wxb.R;
import com.quaverex.wxb.ui.base.BaseActivity;

public class ModifyPasswordActivity extends BaseActivity {

	EditText oldPasswordInput;
	EditText newPasswordInput;
	EditText confirmPasswordInput;
	Button submitButton;
	com.android.volley.RequestQueue requestQueue;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_pwd);

		((TextView) findViewById(R.id.titlebar)).setText("修改登录密码");
		
		requestQueue = MyApplication.getRequestQueue();
		
		oldPasswordInput =((EditText) findViewById(R.id.et_oldpwd));
		newPasswordInput = ((EditText) findViewById(R.id.et_newpwd));
		confirmPasswordInput=((EditText) findViewById(R.id.et_confirmpwd));
		
		submitButton = ((Button) findViewById(R.id.pwd_submit));
		
		submitButton.setOnClickListener(new PasswordSubmitClickListener(this));
		
	}
	@Override
	protected void onDestroy() {
		// The base class's loading state is cleared first; after that, pending requests tagged
		// with this activity are dropped so none of them calls back after destroy.
		this.hideLoading();
		requestQueue.cancelAll(this);
		super.onDestroy();
	}
}
