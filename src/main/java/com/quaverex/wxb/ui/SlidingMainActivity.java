/*
 * Main screen with a left sliding menu that switches among five tab fragments hosted in one
 * container. A tab is picked by a menu click or by the "extra_tab" intent extra, both through
 * showTab. Each tab fragment is added once under a tag equal to its class string and is afterwards
 * shown or hidden. The order and message tabs open login instead when the user is logged out.
 * EventBus events react to login changes, toggle the menu and enable or disable sliding. Back
 * needs a second press within two seconds to exit, once the fragment back stack is empty.
 */
package com.quaverex.wxb.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.UMSsoHandler;
import com.umeng.update.UmengUpdateAgent;
import com.quaverex.wxb.MyApplication;
import com.quaverex.wxb.R;
import com.quaverex.wxb.account.AccountManager;
import com.quaverex.wxb.api.UserProfileRequest;
import com.quaverex.wxb.config.AppConfig2;
import com.quaverex.wxb.config.LoginState;
import com.quaverex.wxb.event.Flag;
import com.quaverex.wxb.event.MyOrderClickEvent;
import com.quaverex.wxb.event.UnreadMessageSaveToDbSuccess;
import com.quaverex.wxb.util.DensityUtil;
import com.quaverex.wxb.util.IntentNavigator;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.List;

public class SlidingMainActivity extends SlidingFragmentActivity implements
		View.OnClickListener {

	private Context context;
	/**
	 * The Handler is created during construction on the main thread, so runnables posted to it run
	 * on the UI thread.
	 */
	private Handler handler = new Handler();
	/**
	 * It is posted after a logout and removed in onDestroy so it cannot run after the activity is
	 * gone.
	 */
	private Runnable pendingTabSwitch;
	private RequestQueue requestQueue;
	FragmentManager fragmentManager;
	private SlidingMenu slidingMenu;
	private LinearLayout homeTab;
	/** 订单中心 */
	private LinearLayout orderTab;
	/** 用户中心 */
	private LinearLayout userCenterTab;
	/** 消息中心 */
	private LinearLayout messageTab;
	/** 设置 */
	private LinearLayout settingsTab;

	private LinearLayout loginButtonLayout;
	private TextView loginButtonText;
	/**
	 * Time of the last back press that showed the exit toast, or 0 before any.
	 */
	private long lastBackPressTime;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		context = this;
		requestQueue = MyApplication.getRequestQueue();

		fragmentManager = getSupportFragmentManager();

		slidingMenu = getSlidingMenu();
		// The menu slides in from the left and can be dragged from anywhere on the content. It is
		// 225 dp wide, converted to pixels for this screen's density.
		slidingMenu.setMode(SlidingMenu.LEFT);
		slidingMenu.setBehindScrollScale(1);
		slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
		slidingMenu
				.setBehindWidth(DensityUtil.dpToPx(context, 225.0F));

		setBehindContentView(R.layout.ab_homebutton);
		setContentView(R.layout.activity_sliding_main);

		// 友盟自动更新
		UmengUpdateAgent.update(this);
		UmengUpdateAgent.setUpdateOnlyWifi(false);

		/* 侧滑菜单项 */
		View tabView = getSlidingMenu().getMenu();
		homeTab = (LinearLayout) tabView.findViewById(R.id.ll_home);
		orderTab = (LinearLayout) tabView.findViewById(R.id.ll_order);
		userCenterTab = (LinearLayout) tabView
				.findViewById(R.id.ll_usercenter);
		messageTab = (LinearLayout) tabView.findViewById(R.id.ll_message);
		settingsTab = (LinearLayout) tabView.findViewById(R.id.ll_settings);
		loginButtonLayout = (LinearLayout) tabView
				.findViewById(R.id.ll_logout_button);
		loginButtonText = (TextView)tabView.findViewById(R.id.menu_login_text);

		homeTab.setOnClickListener(this);
		orderTab.setOnClickListener(this);
		userCenterTab.setOnClickListener(this);
		messageTab.setOnClickListener(this);
		settingsTab.setOnClickListener(this);
		loginButtonLayout.setOnClickListener(this);

		EventBus.getDefault().register(this);
		// The account refresh is asked for only when no user is logged in at startup.
		if (!AccountManager.getInstance().isLoggedIn()) {
			AccountManager.getInstance().refresh();
		}
		// The runnable is created before any LoginState event can arrive, so the logout branch
		// always has something to post.
		pendingTabSwitch = new ShowFreeInsuranceRunnable(this);
		Intent intent = getIntent();
		// Without the extra, the first tab (index 0) is shown.
		int extraTabIndex = intent.getIntExtra("extra_tab", 0);
		showTab(extraTabIndex);
		updateLoginButton();
	}
	
	private void updateLoginButton(){
		if(!isLoggedIn()){
			loginButtonText.setText("登录");
			
		}else{
			loginButtonText.setText("安全退出");
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		int extraTabIndex = intent.getIntExtra("extra_tab", 0);
		showTab(extraTabIndex);
	}

	/**
	 * 选中相关标签栏，并显示对应的fragment
	 * 
	 * @param tabIndex
	 *            0:自由保险标签 1：订单中心 2：用户中心 3：消息中心 4：设置
	 */
	private void showTab(int tabIndex) {
		// Each case either adds the tab fragment after hiding all other tab fragments, or shows
		// the existing one and hides the rest, and then closes the menu. Tabs 1 and 3 need a
		// logged-in user. Otherwise they start login for a result whose request code equals the
		// tab index, and they leave the current fragment and the menu as they are. An index
		// outside 0..4 does nothing.
		switch (tabIndex) {
		case 0:
			// Class.toString() yields "class " plus the class name. The filters in showFragment
			// and beginHidingTransaction use this same string to tell tab fragments from any
			// others.
			String freeInsuranceTag = FreeInsuranceFragment.class.toString();
			if (fragmentManager.findFragmentByTag(freeInsuranceTag) == null) {
				beginHidingTransaction()
						.add(R.id.frame_container, new FreeInsuranceFragment(),
								freeInsuranceTag).commit();
			} else {
				showFragment(freeInsuranceTag);
			}
			slidingMenu.showContent();
			break;
		case 1:
			// The break leaves the switch before any fragment or menu change.
			if (!isLoggedIn()) {
				IntentNavigator.startLoginForResult(context, null, 1);
				break;
			}
			String myOrderTag = MyOrderFragment.class.toString();
			if (fragmentManager.findFragmentByTag(myOrderTag) == null) {
				beginHidingTransaction()
						.add(R.id.frame_container, new MyOrderFragment(), myOrderTag)
						.commit();
			} else {
				showFragment(myOrderTag);
			}
			slidingMenu.showContent();
			break;
		case 2:
			String userCenterTag = UserCenterFragment.class.toString();
			if (fragmentManager.findFragmentByTag(userCenterTag) == null) {
				UserCenterFragment userCenter = new UserCenterFragment();
				beginHidingTransaction()
						.add(R.id.frame_container, userCenter,
								userCenterTag).commit();
				// A tab page inflates its content once told it is visible, as a pager would.
				userCenter.setUserVisibleHint(true);
			} else {
				showFragment(userCenterTag);
			}
			slidingMenu.showContent();
			break;
		case 3:
			if (!isLoggedIn()) {
				IntentNavigator.startLoginForResult(context, null, 3);
				break;
			}
			String messageCenterTag = MessageCenterFragment.class.toString();
			if (fragmentManager.findFragmentByTag(messageCenterTag) == null) {
				beginHidingTransaction()
						.add(R.id.frame_container,
								new MessageCenterFragment(), messageCenterTag)
						.commit();
			} else {
				showFragment(messageCenterTag);
			}
			slidingMenu.showContent();
			break;
		case 4:
			String settingsTag = SettingsFragment.class.toString();
			if (fragmentManager.findFragmentByTag(settingsTag) == null) {
				beginHidingTransaction()
						.add(R.id.frame_container, new SettingsFragment(), settingsTag)
						.commit();
			} else {
				showFragment(settingsTag);
			}
			slidingMenu.showContent();
			break;
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		// Removing the callback keeps a pending tab switch from running on a destroyed activity.
		if (pendingTabSwitch != null) {
			handler.removeCallbacks(pendingTabSwitch);
		}
		AppConfig2.getInstance().scheduleRefresh();
		// Volley requests tagged with this activity, such as the profile request, are cancelled
		// before the activity goes away.
		requestQueue.cancelAll(this);
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// 点击两次退出程序，第一次点出提示，再次点击方退出
		if (!getSupportFragmentManager().popBackStackImmediate()) {
			long p = System.currentTimeMillis();
			if (p - lastBackPressTime > 2000) {
				lastBackPressTime = p;
				Toast.makeText(context, R.string.press_again_exit,
						Toast.LENGTH_SHORT).show();
			} else {
				super.onBackPressed();
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every activity result is offered to the Umeng social SSO handler registered for its
		// request code, if there is one.
		UMSocialService mController = UMServiceFactory
				.getUMSocialService("com.umeng.share");
		UMSsoHandler ssoHandler = mController.getConfig().getSsoHandler(
				requestCode);
		if (ssoHandler != null) {
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.ll_home: {
			showTab(0);
			break;
		}
		case R.id.ll_order:
			showTab(1);
			break;
		case R.id.ll_usercenter:
			showTab(2);
			break;
		case R.id.ll_message:
			showTab(3);
			break;
		case R.id.ll_settings:
			showTab(4);
			break;
		// The same menu button logs out or opens login, depending on the current state. Its label
		// is kept in step by updateLoginButton.
		case R.id.ll_logout_button:
			if (isLoggedIn()) {
				AccountManager.getInstance().logout(true);
			} else {
				IntentNavigator.startLogin(context);
			}
			break;
		}
	}

	private boolean isLoggedIn() {
		return AccountManager.getInstance().isLoggedIn();
	}

	@Subscribe
	public void onEvent(LoginState logonStateChanged) {
		if (isLoggedIn()) {
			UserProfileRequest userProfileRequest = new UserProfileRequest(
					context, null);
			userProfileRequest.buildParams(this);
			requestQueue.add(userProfileRequest);
		} else {
			onClick(homeTab);
			if (pendingTabSwitch != null) {
				handler.postDelayed(pendingTabSwitch, 100);
			}
		}
		updateLoginButton();
	}

	@Subscribe
	public void onEvent(UnreadMessageSaveToDbSuccess saveToDbSuccess) {
		// Each of these events opens the menu if it is closed and closes it if it is open.
		slidingMenu.toggle();
	}

	@Subscribe
	public void onEvent(MyOrderClickEvent menuClick) {
		slidingMenu.toggle();
	}

	@Subscribe
	public void onEvent(Flag closableFlag) {
		// The flag's enabled state decides whether the menu can be dragged open.
		slidingMenu.setSlidingEnabled(closableFlag.isEnabled());
	}

	/**
	 * Called only when the tag is already registered. Fragments whose tag is not their own class
	 * string are left untouched. Null entries in the manager's list are skipped.
	 */
	private void showFragment(String fragmentTag) {
		Fragment orderCenterFragment = fragmentManager
				.findFragmentByTag(fragmentTag);
		List<Fragment> fragmentList = fragmentManager.getFragments();
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		for (Fragment fragment : fragmentList) {
			if (fragment != null && fragment.getTag() != null
					&& fragment.getTag().equals(fragment.getClass().toString())) {
				if (fragment == orderCenterFragment) {
					fragmentTransaction.show(fragment);
				} else {
					fragmentTransaction.hide(fragment);
				}
			}
		}
		fragmentTransaction.commit();
	}

	/**
	 * Returns an uncommitted transaction with every tab fragment already hidden. The caller adds
	 * the new fragment and commits. The list is null-checked because no fragment may have been
	 * added yet.
	 */
	private FragmentTransaction beginHidingTransaction() {
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		List<Fragment> fragmentList = fragmentManager.getFragments();
		if (fragmentList != null) {
			for (Fragment fragment : fragmentList) {
				if (fragment != null && fragment.getTag() != null
						&& fragment.getTag().equals(fragment.getClass().toString())) {
					transaction.hide(fragment);
				}
			}
		}
		return transaction;
	}

}
