/*
 * Shows the signed-in user's profile in editable fields and refills them whenever a UserInfo2
 * event arrives on the EventBus. onCreate binds the views, registers for events, fills the fields
 * once and attaches the save listener. fillProfile reads the user info from AccountManager and
 * copies each non-empty value into its view. The first time it runs with user info, it also moves
 * focus and the cursor to a field chosen by an intent extra. onDestroy unregisters from the bus
 * and cancels Volley requests tagged with this activity.
 */
package com.quaverex.wxb.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.quaverex.wxb.MyApplication;
import com.quaverex.wxb.R;
import com.quaverex.wxb.account.AccountManager;
import com.quaverex.wxb.config.UserInfo2;
import com.quaverex.wxb.ui.base.BaseActivity;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

public class SetUserProfileActivity extends BaseActivity {
	RequestQueue requestQueue;
	EditText nameInput, phoneInput;
	EditText addressInput;
	private Spinner genderSpinner;
	private EditText signatureInput;
	private Button saveButton;
	private LinearLayout contentLayout;
	private TextView nicknameView;
	private AccountManager profileManager;
	private AccountManager userManager;
	private boolean focusApplied;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The window feature has to be requested before setContentView, or Android throws at
		// runtime.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setuserprofile);
		TextView titleView = (TextView) findViewById(R.id.white_header_title);
		titleView.setText("个人信息");
		requestQueue = MyApplication.getRequestQueue();
		userManager = AccountManager.getInstance();
		// Registering before fillProfile means a UserInfo2 posted from here on triggers a refill.
		EventBus.getDefault().register(this);
		contentLayout = (LinearLayout) findViewById(R.id.content);
		nicknameView = (TextView) findViewById(R.id.tv_nickname);
		nameInput = (EditText) findViewById(R.id.edt_username);
		phoneInput = (EditText) findViewById(R.id.edt_phone);
		addressInput = (EditText) findViewById(R.id.edt_address);
		genderSpinner = (Spinner) findViewById(R.id.spinner_gender);
		signatureInput = (EditText) findViewById(R.id.edt_signature);
		saveButton = (Button) findViewById(R.id.btn_save);
		profileManager = AccountManager.getInstance();
		fillProfile();
		saveButton.setOnClickListener(new UserProfileSaveClickListener(this));
	}

	/**
	 * Runs for each UserInfo2 posted while registered, so the fields follow the latest profile.
	 */
	@Subscribe
	public void onEvent(UserInfo2 userInfo) {
		fillProfile();
	}

	/**
	 * Does nothing when getUserInfo returns null. Empty values are skipped, so they never clear
	 * text already in a field.
	 */
	private void fillProfile() {
		UserInfo2 userInfo = profileManager.getUserInfo();
		if (userInfo != null) {
			if (!TextUtils.isEmpty(userInfo.getNickname())) {
				nicknameView.setText(userInfo.getNickname());
			}
			if (!TextUtils.isEmpty(userInfo.getName())) {
				nameInput.setText(userInfo.getName());
			}
			if (!TextUtils.isEmpty(userInfo.getPhone())) {
				phoneInput.setText(userInfo.getPhone());
			}
			if (!TextUtils.isEmpty(userInfo.getAddress())) {
				addressInput.setText(userInfo.getAddress());
			}
			userInfo.getBirthday();
			int gender = userInfo.getGender();
			// The spinner is indexed from zero and gender from one, and values outside 1..3 fall
			// back to 1. For example, gender 3 selects index 2, while 0 or 7 select index 0.
			if (gender < 1 || gender > 3) {
				gender = 1;
			}
			genderSpinner.setSelection(gender - 1);
			if (!TextUtils.isEmpty(userInfo.getSignature())) {
				signatureInput.setText(userInfo.getSignature());
			}
			// The focusApplied guard lets later event refills update the text without moving the
			// user's focus or cursor again.
			if (!focusApplied) {
				focusApplied = true;
				Intent intent = getIntent();
				// bit 1 focuses the name field, bit 2 the phone field
				int extraFocusFlag = intent.getIntExtra("extra_focus_item", 1);
				// With no extra the flag is 1, so the name field gets focus. A flag of 3 has both
				// bits set, and the name field still wins because of the else-if.
				if ((extraFocusFlag & 1) != 0) {
					nameInput.requestFocus();
					// Setting the selection to the text length puts the cursor after the filled-in
					// text.
					nameInput.setSelection(nameInput.getText().length());
				} else if ((extraFocusFlag & 2) != 0) {
					phoneInput.requestFocus();
					phoneInput.setSelection(phoneInput.getText().length());
				}
			}
		}
	}

	@Override
	protected void onDestroy() {
		EventBus.getDefault().unregister(this);
		// Volley's cancelAll(tag) drops queued requests tagged with this activity, so their
		// responses are never delivered.
		requestQueue.cancelAll(this);
		super.onDestroy();
	}
}
