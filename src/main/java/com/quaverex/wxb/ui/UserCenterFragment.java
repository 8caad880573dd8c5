/*
 * Hosts the user-center tab, with a balance, coin count and coupon entry at the top, and swaps
 * child fragments into a head slot and a body slot by login state. onAction is the one refresh
 * path. It runs after inflation, on resume, and on LoginState, ToggleFlag and TabRefreshEvent
 * events. When logged in it queues a user request and installs the logged-in children; otherwise
 * it installs the logged-out children and zeroes the figures. Balance and coin figures are written
 * by the UserInfo2 handler, and onDestroyView releases the EventBus registration and the requests
 * tagged with this fragment.
 */
package com.quaverex.wxb.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.emilsjolander.components.StickyScrollViewItems.StickyScrollView;
import com.quaverex.wxb.MyApplication;
import com.quaverex.wxb.R;
import com.quaverex.wxb.account.AccountManager;
import com.quaverex.wxb.api.ZhuancheUserRequest;
import com.quaverex.wxb.config.Analytics;
import com.quaverex.wxb.config.AppConstants;
import com.quaverex.wxb.config.LoginState;
import com.quaverex.wxb.config.UserInfo2;
import com.quaverex.wxb.events.TabRefreshEvent;
import com.quaverex.wxb.events.TabVisibleEvent;
import com.quaverex.wxb.ui.base.BaseTabFragment;
import com.quaverex.wxb.util.IntentNavigator;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

public class UserCenterFragment extends BaseTabFragment implements View.OnClickListener {
	
	
	private ViewGroup rootView;
	private FragmentManager fragmentManager;
	private com.android.volley.RequestQueue requestQueue;
	protected Context context;

	private ImageView settingsButton;
	private ImageView messageButton;
	/**
	 * Copied from AppConstants.logEnabled on each onAction call; it picks between the logged-in
	 * and logged-out child fragments.
	 */
	private boolean loggedIn;
	private AccountManager accountManager;
	private StickyScrollView scrollView;
	private LinearLayout couponLayout;
	private LinearLayout planLayout;
	private LinearLayout balanceLayout;
	TextView balanceText;
	TextView countText;
	private TextView couponText;

	public UserCenterFragment() {
		super(R.layout.fragment_usercenter);
	}

	@Override
	protected void onViewInflated(View view, Bundle savedInstanceState) {
		context = getActivity();
		// The inflated view is cast to ViewGroup, so the layout passed to the base constructor
		// must have a ViewGroup root.
		rootView = (ViewGroup)view;
		
		// The head and body go into this page's own layout; fragmentManager stays null until the
		// view is inflated, which the event handlers and onAction check.
		fragmentManager = getChildFragmentManager();
		// This is a shared application queue; loadUserCenter adds to it, and onDestroyView cancels
		// only requests tagged with this fragment.
		requestQueue = MyApplication.getRequestQueue();
		
		scrollView = (StickyScrollView)view.findViewById(R.id.frag_main_root_scroll_view);
		messageButton = (ImageView)view.findViewById(R.id.top_right_message_btn);
		settingsButton = (ImageView)view.findViewById(R.id.top_right_settings_btn);
		balanceLayout = (LinearLayout)

				view.findViewById(R.id.fragment_usercenter_left_balance_layout);
		balanceText = (TextView)view.findViewById(R.id.fragment_usercenter_left_balance_balance);
		couponLayout = (LinearLayout)

				view.findViewById(R.id.fragment_usercenter_middle_coupon_layout);
		couponText = (TextView)view.findViewById(R.id.fragment_usercenter_middle_coupon_coupon);
		planLayout = (LinearLayout)

				view.findViewById(R.id.fragment_usercenter_right_plan_layout);
		countText = (TextView)view.findViewById(R.id.fragment_usercenter_right_plan_count);
		
		// All five clickable views share onClick, which tells them apart by view id.
		planLayout.setOnClickListener(this);
		balanceLayout.setOnClickListener(this);
		couponLayout.setOnClickListener(this);
		
		messageButton.setOnClickListener(this);
		settingsButton.setOnClickListener(this);
		
		accountManager = AccountManager.getInstance();
		
		// Children are installed before EventBus registration, so the first render does not wait
		// for any event.
		onAction();
		
		// The guard avoids a second registration, which greenrobot EventBus rejects with an
		// exception.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
	}
	
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		
		// Only becoming visible posts TabVisibleEvent; hiding the tab posts nothing.
		if (isVisibleToUser) {
			EventBus.getDefault().post(new TabVisibleEvent());
		}
	}
	
	@Override
	public void onDestroyView() {
		// Unregistering first stops events from driving onAction while the view is being torn
		// down.
		EventBus.getDefault().unregister(this);
		// requestQueue is only assigned in onViewInflated, so it can still be null here.
		if (requestQueue != null) {
			requestQueue.cancelAll(this);
		}
		super.onDestroyView();
	}
	
	@Subscribe
	public void onEvent(LoginState event) {
		if (fragmentManager == null) {
			return;
		}
		onAction();;
	}
	
	@Subscribe
	public void onEvent(UserInfo2 userInfo2) {
		// Balance is shown with two decimals, so 12.5 becomes "12.50". Coins are cast to int,
		// which truncates, so 3.9 shows as "3个".
		balanceText.setText(String.format("%1$.2f", userInfo2.getBalance()));
		countText.setText(String.format("%1$d个", (int)userInfo2.getCoins()));
	}
	
	@Subscribe
	public void onEvent(ToggleFlag event) {
		if (fragmentManager == null) {
			return;
		}
		
		onAction();
	}
	
	@Subscribe
	public void onEvent(TabRefreshEvent event) {
		if (fragmentManager == null) {
			return;
		}
		
		onAction();
	}
	
	void onAction() {
		if (fragmentManager == null) {
			return;
		}
		// Login state is read fresh from AppConstants.logEnabled on every call.
		loggedIn = AppConstants.logEnabled;
		if (loggedIn) {
			// The network refresh is queued before the views are swapped, and the top figures keep
			// their old values until a UserInfo2 event updates them.
			loadUserCenter();
			showLoggedView();
		} else {
			showUnloggedView();;
		}
	}
	
	private void loadUserCenter() {
		ZhuancheUserRequest userRequest = new ZhuancheUserRequest(
				new UserCenterInfoListener(this), new UserCenterErrorListener(this));
		// Tagging with this fragment lets cancelAll(this) in onDestroyView drop the request if the
		// view goes away before the response arrives.
		userRequest.setTag(this);
		requestQueue.add(userRequest);
	}

	@Override
	public void onResume() {
		super.onResume();
		if (fragmentManager == null) {
			return;
		}
		// Every resume rebuilds the child fragments, so a login change made on another screen
		// shows up on return.
		onAction();
	}
	
	private void showUnloggedView() {
		// Replacing both slots discards whatever children were there, so repeated calls do not
		// stack fragments.
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		transaction.replace(R.id.fragment_usercenter_headLayout,
				new UserCenterUnloginHeadFragment());
		transaction.replace(R.id.fl_orderlist,
				new UserCenterLoginFragment());
		transaction.commit();
		// Running the transaction now attaches the new children before the sticky scroll view is
		// told to rescan, so their views are present.
		fragmentManager.executePendingTransactions();
		
		scrollView.notifyStickyAttributeChanged();
		
		// The logged-out figures are reset to a zero balance and zero coins.
		balanceText.setText("0.00");
		countText.setText("0个");
	}

	private void showLoggedView() {
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		transaction.replace(R.id.fragment_usercenter_headLayout, new UserCenterLoginedHeadFragment());
		// The body fragment is added with the tag "UserCenter_", so it can be found through the
		// child fragment manager by that tag.
		transaction.replace(R.id.fl_orderlist, new UserCenterLoginBodyFragment(), "UserCenter_");
		transaction.commit();

	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.top_right_settings_btn:
			startActivity(new Intent(context, SettingsActivity.class));
			break;
		case R.id.top_right_message_btn:
			startActivity(new Intent(context, MessageActivity.class));
			// The message icon switches to its selected drawable once the message screen has been
			// started.
			messageButton.setImageResource(R.drawable.temp_message_icon_selected);
			break;
		case R.id.fragment_usercenter_left_balance_layout:
			// Analytics events are sent only for the balance and plan entries, each with its own
			// id, before the web page opens.
			Analytics.trackEvent(context, "41");
			String host3 = "http://m." + AppConstants.serverHost
					+ "/user/money";
			IntentNavigator.startWebView(this.getActivity(), host3);
			break;
		case R.id.fragment_usercenter_right_plan_layout:
			Analytics.trackEvent(context, "40");
			String host = "http://m." + AppConstants.serverHost
					+ "/plan/my_plan_list";
			IntentNavigator.startWebView(this.getActivity(), host);
			break;
		case R.id.fragment_usercenter_middle_coupon_layout:
			// The coupon entry opens the wallet through IntentNavigator instead of a web page.
			IntentNavigator.openWallet(context);
			break;
		}
	}
	
}
