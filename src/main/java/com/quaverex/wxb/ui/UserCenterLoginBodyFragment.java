/*
 * Logged-in body of the user center: a list of entries that open mobile-host web pages, the
 * settings screen, feedback, or the phone dialer. When its view is created it reads the voice
 * options from the "zxonline" shared preferences and writes the distance into
 * AppConstants.platformType. It re-reads the on/off flag on each VoiceOptionChangedEvent. A
 * UserInfoEvent fills the cash entry with server text or with a placeholder prompt. EventBus
 * registration starts in onActivityCreated, after the views exist, and ends in onDestroyView.
 */
package com.quaverex.wxb.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaverex.wxb.R;
import com.quaverex.wxb.config.AppConstants;
import com.quaverex.wxb.config.UserInfoDetail;
import com.quaverex.wxb.config.UserInfoEvent;
import com.quaverex.wxb.ui.base.BaseFragment;
import com.quaverex.wxb.util.IntentNavigator;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

public class UserCenterLoginBodyFragment extends BaseFragment {

	private RelativeLayout planItem;
	private RelativeLayout systemMessageItem;
	private RelativeLayout inviteItem;
	private RelativeLayout settingsItem;
	private RelativeLayout addTenancyItem;
	private RelativeLayout homeItem;
	private RelativeLayout serviceItem;
	private LinearLayout phoneLayout;
	private TextView cashText;
	private TextView distanceText;

	private String systemMessageUrl;
	private String inviteUrl;
	private String addTenancyUrl;
	private String homeUrl;
	private SharedPreferences preferences;
	private boolean voiceEnabled;
	private SharedPreferences.Editor preferencesEditor;
	private Context context;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Registering after onCreateView means the handlers never run before the preferences and
		// text views are assigned, and the guard avoids a second registration.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
	}

	@Override
	public void onDestroyView() {
		EventBus.getDefault().unregister(this);
		super.onDestroyView();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The host activity, used as the context for every navigation in onClick.
		context = getActivity();
		View v = inflater.inflate(R.layout.fragment_usercenter_body_logged,
				container, false);

		planItem = (RelativeLayout) v
				.findViewById(R.id.fragment_usercenter_plan_item);
		systemMessageItem = (RelativeLayout) v
				.findViewById(R.id.fragment_usercenter_sys_message_item);
		inviteItem = (RelativeLayout) v
				.findViewById(R.id.fragment_usercenter_invite_item);
		addTenancyItem = (RelativeLayout) v
				.findViewById(R.id.fragment_usercenter_add_tenancy_item);
		settingsItem = (RelativeLayout) v
				.findViewById(R.id.fragment_usercenter_settings_item);
		homeItem = (RelativeLayout) v
				.findViewById(R.id.fragment_usercenter_home_item);
		serviceItem = (RelativeLayout) v
				.findViewById(R.id.fragment_usercenter_service_item);
		phoneLayout = (LinearLayout) v.findViewById(R.id.service_phone);
		
		cashText = (TextView) v.findViewById(R.id.fragment_usercenter_cash_text);
		distanceText = (TextView) v.findViewById(R.id.acti_usercenter_distance_text3);

		// Passing this as the listener compiles only because BaseFragment is a
		// View.OnClickListener; onClick below dispatches by view id.
		planItem.setOnClickListener(this);
		systemMessageItem.setOnClickListener(this);
		inviteItem.setOnClickListener(this);
		addTenancyItem.setOnClickListener(this);
		settingsItem.setOnClickListener(this);
		homeItem.setOnClickListener(this);
		serviceItem.setOnClickListener(this);
		phoneLayout.setOnClickListener(this);

		preferences = getActivity().getSharedPreferences(
				"zxonline", Activity.MODE_PRIVATE);
		
		preferencesEditor = preferences.edit();
		
		// The stored distance is offset by one: nothing stored gives 1, and a stored 2 gives 3,
		// which is the number the distance text shows.
		AppConstants.platformType = preferences.getInt("voiceDistance", 0) + 1;
		// The distance text is shown only when voice is on; otherwise GONE removes it from the
		// layout.
		voiceEnabled = preferences.getBoolean("voiceStatus", false);
		if (voiceEnabled) {
			distanceText.setVisibility(View.VISIBLE);
			distanceText.setText(AppConstants.platformType + "千米");
		} else {
			distanceText.setVisibility(View.GONE);
		}

		return v;
	}
	
	/**
	 * Receiving toggle voice option message.
	 */
	@Subscribe
	public void onEvent(VoiceOptionChangedEvent event) {
		// Only the on/off flag is re-read here. The distance shown is whatever the shared static
		// AppConstants.platformType holds at this moment.
		voiceEnabled = preferences.getBoolean("voiceStatus", false);

		if (voiceEnabled) {
			distanceText.setVisibility(View.VISIBLE);
			distanceText.setText(AppConstants.platformType + "千米");

		} else {
			distanceText.setVisibility(View.GONE);
		}
	}
	
	@Subscribe
	public void onEvent(UserInfoEvent event) {
		UserInfoDetail userInfo = event.getUserInfo();
		// Empty or null cash text shows the placeholder prompt in the accent colour. Both branches
		// compare with the current text first, so an unchanged value is not set again.
		if (TextUtils.isEmpty(userInfo.getCashText())) {
			if (!"点击添加领30元现金".equals(cashText.getText())) {
				cashText.setText("点击添加领30元现金");
				cashText.setTextColor(Color.parseColor("#ee7354"));
			}
		} else if(!userInfo.getCashText().equals(cashText.getText())){
			// Server-provided text is shown in grey, replacing the prompt colour.
			cashText.setTextColor(Color.parseColor("#666666"));
			cashText.setText(userInfo.getCashText());
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.fragment_usercenter_plan_item:
			IntentNavigator.startWebView(context, "http://m." + AppConstants.serverHost
					+ "/plan/my_plan_list");
			break;
		case R.id.fragment_usercenter_sys_message_item:
			// Each web URL is rebuilt on every click, so the current AppConstants.serverHost is
			// always used.
			systemMessageUrl = "http://m." + AppConstants.serverHost
					+ "/user/zh_sys_msg";
			IntentNavigator.startWebView(context, systemMessageUrl);
			break;
		case R.id.fragment_usercenter_invite_item:
			inviteUrl = "http://m." + AppConstants.serverHost
					+ "/zhuanche/share_invitation";
			IntentNavigator.startWebView(context, inviteUrl);
			break;
		case R.id.fragment_usercenter_add_tenancy_item:
			addTenancyUrl = "http://m." + AppConstants.serverHost
					+ "/plan/tenancy_add";
			IntentNavigator.startWebView(context, addTenancyUrl);
			break;
		case R.id.fragment_usercenter_settings_item:
			startActivity(new Intent(context, SettingsActivity.class));
			break;
		case R.id.fragment_usercenter_home_item:
			homeUrl = "http://m." + AppConstants.serverHost;
			IntentNavigator.startWebView(context, homeUrl);
			break;
		case R.id.fragment_usercenter_service_item:
			IntentNavigator.openFeedback(context);
			break;
		case R.id.service_phone:
			// Hyphens are stripped from the phone_number resource before it goes into the tel:
			// URI, so "12-34" dials "1234".
			String servicePhoneForCall = getString(R.string.phone_number).replace(
					"-", "");
			// ACTION_DIAL only opens the dialer with the number filled in; the user places the
			// call.
			Intent call = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"
					+ servicePhoneForCall));
			startActivity(call);
			break;
		}
	}
}
