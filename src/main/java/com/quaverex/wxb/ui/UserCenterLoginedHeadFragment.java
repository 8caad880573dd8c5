/*
 * Logged-in header of the user center, showing an avatar, a nickname and up to three extra lines
 * of account text. On creation it fills the avatar and nickname from the UserInfo2 cached by
 * AccountManager. Each UserInfoEvent then overwrites them with the event's name, avatar and text
 * fields. Tapping the header or its profile button sends an analytics event and opens the profile
 * page in a web view. onDestroyView unregisters from EventBus and cancels queue requests tagged
 * with this fragment.
 */
package com.quaverex.wxb.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.quaverex.wxb.MyApplication;
import com.quaverex.wxb.R;
import com.quaverex.wxb.account.AccountManager;
import com.quaverex.wxb.config.AppConstants;
import com.quaverex.wxb.config.Analytics;
import com.quaverex.wxb.config.UserInfo2;
import com.quaverex.wxb.config.UserInfoEvent;
import com.quaverex.wxb.ui.base.BaseFragment;
import com.quaverex.wxb.util.IntentNavigator;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UserCenterLoginedHeadFragment extends BaseFragment implements View.OnClickListener {
	private RelativeLayout headLayout;
	private Button profileButton;
	private TextView nicknameText;
	private ImageView avatarImage;
	private TextView secondaryText;
	private TextView tertiaryText;
	private TextView summaryText;
	private com.android.volley.RequestQueue requestQueue;
	private Context context;
	
	/**
	 * These hold the last values received from a UserInfoEvent, and only that handler writes them.
	 */
	private String name;
	private String summary;
	private String secondary;
	private String tertiary;
	private String avatarUrl;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		context = getActivity();
		View v = inflater.inflate(R.layout.fragment_usercenter_header_logged,
				container, false);
		requestQueue = MyApplication.getRequestQueue();
		headLayout = (RelativeLayout)v.findViewById(R.id.fragment_usercenter_headLayout);
		profileButton = (Button) v.findViewById(R.id.fragment_usercenter_profile_editor);
		nicknameText = (TextView) v.findViewById(R.id.fragment_usercenter_nick_name);
		secondaryText = (TextView) v.findViewById(R.id.fragment_usercenter_license_id);
		tertiaryText = (TextView) v.findViewById(R.id.fragment_usercenter_platform);
		summaryText = (TextView) v.findViewById(R.id.fragment_usercenter_level);
		avatarImage = (ImageView) v.findViewById(R.id.fragment_usercenter_img);
		
		profileButton.setOnClickListener(this);
		headLayout.setOnClickListener(this);
		
		// Registered here and unregistered in onDestroyView, so events reach this header only
		// while its view exists.
		EventBus.getDefault().register(this);
		// Cached account data gives an immediate avatar and nickname before any UserInfoEvent
		// arrives.
		onAction();
		
		return v;
	}

	@Override
	public void onDestroyView() {
		EventBus.getDefault().unregister(this);
		requestQueue.cancelAll(this);
		super.onDestroyView();
	}
	
	@Subscribe
	public void onEvent(UserInfoEvent event) {
		name = event.getUserInfo().getName();
		avatarUrl = event.getUserInfo().getAvatarUrl();
		summary = event.getUserInfo().getSummary();
		secondary = event.getUserInfo().getSecondary();
		tertiary = event.getUserInfo().getTertiary();
		
		// An empty avatar URL leaves the current image untouched.
		if (!TextUtils.isEmpty(avatarUrl)) {
			Pattern pattern = Pattern.compile("^/resource/img/avator/");
	
			Matcher matcher = pattern.matcher(avatarUrl);
			// Relative avatar paths are loaded from the mobile site host.
			if (matcher.find()) {
				ImageLoader.getInstance().displayImage(
						"http://m." + AppConstants.serverHost + avatarUrl,
						avatarImage);
			} else {
				// Any value without that relative prefix, such as a full URL, goes to ImageLoader
				// unchanged.
				ImageLoader.getInstance().displayImage(avatarUrl, avatarImage);
			}
		}
		// An empty name keeps the nickname already shown, such as the one taken from the cached
		// account.
		if (!TextUtils.isEmpty(name)) {
			nicknameText.setText(name);
		}

		if (!TextUtils.isEmpty(summary)) {
			summaryText.setText(summary);
		} else {
			// Empty summary, secondary or tertiary text hides its view with GONE, and nothing in
			// this class sets it visible again.
			summaryText.setVisibility(View.GONE);
		}

		if (!TextUtils.isEmpty(secondary)) {
			secondaryText.setText(secondary);
		} else {
			secondaryText.setVisibility(View.GONE);
		}

		if (!TextUtils.isEmpty(tertiary)) {
			tertiaryText.setText(tertiary);
		} else {
			tertiaryText.setVisibility(View.GONE);
		}
		
	}

	private void onAction() {
		AccountManager mAccountManager = AccountManager.getInstance();
		UserInfo2 userInfo = mAccountManager.getUserInfo();

		// With no cached account, the header keeps its layout defaults until an event arrives.
		if (userInfo != null) {
			String avatarImg = userInfo.getHeadUrl();

			if (!TextUtils.isEmpty(avatarImg)) {
				ImageLoader.getInstance().displayImage(avatarImg, avatarImage);
			}

			String name = userInfo.getNickname();
			if (!TextUtils.isEmpty(name)) {
				nicknameText.setText(name);
			}
		}

	}

	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		// Tapping anywhere on the header and tapping the profile button run the same action.
		case R.id.fragment_usercenter_headLayout:
		case R.id.fragment_usercenter_profile_editor:
			// The analytics id is sent before the web view opens.
			Analytics.trackEvent(context, "39");
			String host2 = "http://m." + AppConstants.serverHost + "/user/profile?_f=didi";
			IntentNavigator.startWebView(this.getActivity(), host2);
			
			break;
		}
	}

}
