/*
 * Profile screen showing the account's avatar and nickname, with entries leading to the avatar
 * picker, the nickname editor, the profile editor, the customer list and the market binding
 * screen. The values shown come from the UserInfo2 cached by AccountManager. They are read on
 * creation and again on every UserInfo2 event. Creation also queues a UserProfileRequest. Picking
 * an avatar comes back through onActivityResult with request code 1, which queues a
 * SetProfileRequest carrying the uploaded image URL.
 */
package com.quaverex.wxb.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.quaverex.wxb.MyApplication;
import com.quaverex.wxb.R;
import com.quaverex.wxb.account.AccountManager;
import com.quaverex.wxb.api.SetProfileRequest;
import com.quaverex.wxb.api.UserProfileRequest;
import com.quaverex.wxb.config.UserInfo2;
import com.quaverex.wxb.ui.base.BaseActivity;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

public class UserProfileActivity extends BaseActivity implements View.OnClickListener {

	private RelativeLayout headLayout;
	private ImageView avatarImage;
	private TextView nicknameText;
	private RelativeLayout nicknameItem;
	private RelativeLayout profileItem;
	private RelativeLayout customerItem;
	private RelativeLayout marketBindItem;
	private com.android.volley.RequestQueue requestQueue;

	private AccountManager accountManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before any content is added, so this call comes before
		// setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_user_profile);

		TextView title = (TextView) findViewById(R.id.title_name);
		title.setText("个人资料");

		requestQueue = MyApplication.getRequestQueue();
		accountManager = AccountManager.getInstance();

		// The registration lasts the whole activity lifetime; onDestroy removes it.
		EventBus.getDefault().register(this);
		
		headLayout = (RelativeLayout) findViewById(R.id.fragment_usercenter_headLayout);
		avatarImage = (ImageView) findViewById(R.id.fragment_usercenter_img);
		nicknameText = (TextView) findViewById(R.id.fragment_usercenter_nick_name);
		nicknameItem = (RelativeLayout) findViewById(R.id.acti_usercenter_nickname_item);
		profileItem = (RelativeLayout) findViewById(R.id.acti_usercenter_profile_item);
		customerItem = (RelativeLayout) findViewById(R.id.acti_usercenter_customer_item2);
		marketBindItem = (RelativeLayout) findViewById(R.id.acti_usercenter_market_bind_item);
		
		headLayout.setOnClickListener(this);
		nicknameItem.setOnClickListener(this);
		profileItem.setOnClickListener(this);
		customerItem.setOnClickListener(this);
		marketBindItem.setOnClickListener(this);

		// Shows the cached data at once, before the profile request below completes.
		refreshProfile();

		// Only an error listener is given, and the request is tagged with this activity so that
		// onDestroy's cancelAll(this) can drop it.
		UserProfileRequest r = new UserProfileRequest(context,
				new UserProfileNoOpErrorListener(this));
		r.setTag(this);
		requestQueue.add(r);
	}

	@Override
	protected void onDestroy() {
		EventBus.getDefault().unregister(this);
		requestQueue.cancelAll(this);
		super.onDestroy();
	}

	@Subscribe
	public void onEvent(UserInfo2 userInfo) {
		refreshProfile();
	}

	private void refreshProfile() {
		// With no cached account, nothing on screen is changed.
		UserInfo2 userInfo = accountManager.getUserInfo();
		if (userInfo != null) {
			String avatarImg = userInfo.getHeadUrl();

			if (!TextUtils.isEmpty(avatarImg)) {
				ImageLoader.getInstance().displayImage(avatarImg, avatarImage);
			}

			String name = userInfo.getNickname();
			Log.d(logTag, String.valueOf(name));
			// Unlike the user-center header, an empty nickname here clears the text instead of
			// keeping the old value.
			if (!TextUtils.isEmpty(name)) {
				nicknameText.setText(name);
			} else {
				nicknameText.setText(null);
			}
		}
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.fragment_usercenter_headLayout:
			Intent i = new Intent(context, SelectImageActivity.class);
			// Both boolean extras are set for SelectImageActivity to read, and request code 1 is
			// matched in onActivityResult.
			i.putExtra("extra_enable_cropper", true);
			i.putExtra("extra_uploaded_image", true);
			startActivityForResult(i, 1);
			break;
		case R.id.acti_usercenter_nickname_item:
			Intent i2 = new Intent(context, SetNickNameActivity.class);
			startActivity(i2);
			break;
		case R.id.acti_usercenter_profile_item:
			Intent i3 = new Intent(context, SetUserProfileActivity.class);
			i3.putExtra("extra_focus_item", 1);
			startActivity(i3);
			break;
		case R.id.acti_usercenter_customer_item2:
			Intent i5 = new Intent(context, CustomerListActivity.class);
			startActivity(i5);
			break;
		case R.id.acti_usercenter_market_bind_item:
			Intent i4 = new Intent(context, MarketBindActivity.class);
			startActivity(i4);
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or failed picks return before the request code is checked.
		if (resultCode != RESULT_OK) {
			return;
		}
		switch (requestCode) {
		case 1:
			// The URL stored under "uploaded_image_url" is passed to both SetProfileRequest and
			// the save listener.
			final String newImageUrl = data
					.getStringExtra("uploaded_image_url");

			SetProfileRequest sr = new SetProfileRequest(context, null, null,
					null, newImageUrl, null, 0, 1, null,
					new UserProfileSaveListener(this, newImageUrl),
					new UserProfileErrorListener(this));
			sr.setTag(context);
			requestQueue.add(sr);

			break;
		}
	}
}
