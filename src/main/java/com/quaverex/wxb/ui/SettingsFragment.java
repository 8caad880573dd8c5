/*
 * Builds the settings screen. A voice-prompt switch and a distance picker are read from and
 * written to a private SharedPreferences file. The account row and the logout row appear only when
 * logged in. A version label is built from the AppConstants environment flags. Clicks are handed
 * to listener classes that receive this fragment. The fragment joins the EventBus at the end of
 * onCreateView and leaves it in onDestroyView, which also clears the Umeng update listener.
 */
package com.quaverex.wxb.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.quaverex.wxb.R;
import com.quaverex.wxb.account.AccountManager;
import com.quaverex.wxb.config.AppConstants;
import com.quaverex.wxb.event.SettingsChangedEvent;
import com.quaverex.wxb.event.VoiceEnabledEvent;
import com.quaverex.wxb.ui.base.BaseFragment;
import com.quaverex.wxb.util.VersionUtils;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.lang.reflect.Field;

public class SettingsFragment extends BaseFragment {
	private LinearLayout accountSection;
	private RelativeLayout voiceSwitchLayout;
	ToggleButton voiceToggle;
	private TextView voiceStatusText;
	private RelativeLayout clearCacheLayout;
	private RelativeLayout checkUpdateLayout;
	private RelativeLayout aboutLayout;
	Context activityContext;
	private TextView versionText;// 当前版本号
	private RelativeLayout helpLayout;
	private RelativeLayout feedbackLayout;
	UmengUpdateListener updateListener;
	private LinearLayout logoutLayout;
	NumberPicker distancePicker;
	RelativeLayout distanceLayout;
	TextView distanceText; // 距离提醒显示

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Both the inherited context field and activityContext point at the host activity, and
		// they are used later for version lookup and the listeners.
		context = activityContext = getActivity();
		View rootView = inflater.inflate(R.layout.fragment_settings, container,
				false);
		// Mode 0 is MODE_PRIVATE. The single Editor created here is handed to both the distance
		// and the voice listeners.
		SharedPreferences voiceSharePreferece = getActivity()
				.getSharedPreferences("zxonline", 0);
		SharedPreferences.Editor editor = voiceSharePreferece.edit();
		TextView titleView = (TextView) rootView
				.findViewById(R.id.white_header_title);
		titleView.setText("设置");
		distanceLayout = (RelativeLayout) rootView
				.findViewById(R.id.rl_distance_set);
		distanceText = (TextView) rootView.findViewById(R.id.tv_distance);
		// Both the row and its value text get click listeners, so a tap anywhere on the row is
		// handled.
		distanceLayout.setOnClickListener(new SettingsToggleProxyClickListener(
				this));
		distanceText.setOnClickListener(new SettingsExpandClickListener(this));

		distancePicker = (NumberPicker) rootView
				.findViewById(R.id.voice_distance);// 设置语音提示距离
		// The stored value is a picker index from 0 to 9, and index i is labelled i+1 kilometres.
		// For example, a stored 4 shows "5千米", and with nothing stored, index 0 shows "1千米".
		int curSelect = voiceSharePreferece.getInt("voiceDistance", 0);
		String[] distanceLabels = new String[] { "1千米", "2千米", "3千米", "4千米", "5千米",
				"6千米", "7千米", "8千米", "9千米", "10千米" };
		// The displayed values are set before the min and max, so the picker's 0..9 range lines up
		// with the ten labels.
		distancePicker.setDisplayedValues(distanceLabels); // 设置 picker 显示的值
		distancePicker.setMinValue(0); // 设置 picker 的最小值
		distancePicker.setMaxValue(distanceLabels.length - 1); // 设置 picker 的最大值
		distancePicker.setValue(curSelect);// 当前选中距离
		// An index of 10 or more leaves the row label as the layout default.
		if (curSelect < distanceLabels.length) {
			distanceText.setText(distanceLabels[curSelect]);
		}
		distancePicker
				.setOnValueChangedListener(new VoiceDistancePickerListener(
						this, distanceLabels, editor)); // 设置滑动监听
		// Blocking descendant focus keeps the picker's inner text field from taking focus, so
		// scrolling selects a value instead of opening keyboard input.
		distancePicker
				.setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS);

		styleDivider(distancePicker);

		// 初始化提示音开关
		boolean voiceStatus = voiceSharePreferece.getBoolean("voiceStatus",
				false);
		// 获取界面控件
		accountSection = (LinearLayout) rootView
				.findViewById(R.id.ll_account_section);
		voiceSwitchLayout = (RelativeLayout) rootView
				.findViewById(R.id.rl_voice_switch);
		voiceToggle = (ToggleButton) rootView
				.findViewById(R.id.toggle_voice_switch);
		voiceStatusText = (TextView) rootView
				.findViewById(R.id.tv_voice_switch);
		clearCacheLayout = (RelativeLayout) rootView
				.findViewById(R.id.rl_clean_cache);
		checkUpdateLayout = (RelativeLayout) rootView
				.findViewById(R.id.rl_check_update);
		aboutLayout = (RelativeLayout) rootView
				.findViewById(R.id.rl_about_wxb);
		versionText = (TextView) rootView
				.findViewById(R.id.tv_check_update_desc);
		feedbackLayout = (RelativeLayout) rootView
				.findViewById(R.id.rl_feedback);
		helpLayout = (RelativeLayout) rootView.findViewById(R.id.rl_help);
		logoutLayout = (LinearLayout) rootView
				.findViewById(R.id.ll_logout_button);
		Log.d(logTag, "进入设置界面初始状态：" + voiceStatus);
		// The state is applied before the listener is attached, so this initial setChecked writes
		// nothing back to preferences.
		voiceToggle.setChecked(voiceStatus);
		// The distance row is shown only while voice prompts are on.
		if (voiceStatus) {
			distanceLayout.setVisibility(View.VISIBLE);
		} else {
			distanceLayout.setVisibility(View.GONE);
		}
		voiceToggle
				.setOnCheckedChangeListener(new VoiceToggleListener(this, editor));

		clearCacheLayout
				.setOnClickListener(new SettingsHelperClickListener(this));
		onAction();
		// Registration comes last, after every view is bound, so an event handler never sees
		// unbound views.
		EventBus.getDefault().register(this);
		return rootView;
	}

	/**
	 * 设置滑动时分隔线格式
	 */
	private void styleDivider(NumberPicker numberPicker) {
		// Finds NumberPicker's private divider fields by name through reflection. The divider
		// becomes a grey ColorDrawable and its height becomes 1 pixel. If a field name is not
		// present, nothing changes, and any exception is printed and ignored.
		Field[] pickerFields = NumberPicker.class.getDeclaredFields();
		for (Field pf : pickerFields) {
			if (pf.getName().equals("mSelectionDivider")) {
				pf.setAccessible(true);
				try {
					pf.set(numberPicker, new ColorDrawable(getResources()
							.getColor(R.color.grey_969696)));
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				} catch (Resources.NotFoundException e) {
					e.printStackTrace();
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				}
			}
			if (pf.getName().equals("mSelectionDividerHeight")) {
				pf.setAccessible(true);
				try {
					pf.set(numberPicker, 1);
				} catch (Exception e) {
					e.printStackTrace();
				}
				// The loop stops at the height field, so any field declared after it is not
				// examined.
				break;
			}
		}
	}

	@Override
	public void onDestroyView() {
		// Passing null to Umeng means the update agent no longer holds a listener tied to this
		// fragment once its view is gone.
		updateListener = null;
		UmengUpdateAgent.setUpdateListener(updateListener);
		EventBus.getDefault().unregister(this);
		super.onDestroyView();
	}

	@Subscribe
	public void onEvent(VoiceEnabledEvent event) {
		// The null check covers an event that arrives before onCreateView has bound the toggle.
		// Because the listener is already attached by then, setChecked(true) also runs it.
		if (voiceToggle != null) {
			voiceToggle.setChecked(true);
		}
	}

	@Subscribe
	public void onEvent(SettingsChangedEvent event) {
		reloadState();
	}

	/**
	 * 响应点击事件
	 */
	private void onAction() {
		// The account and logout rows are shown, and given listeners, only for a logged-in user.
		// Otherwise they are hidden and have no listeners.
		if (AccountManager.getInstance().isLoggedIn()) {
			accountSection.setVisibility(View.VISIBLE);
			logoutLayout.setVisibility(View.VISIBLE);
			accountSection.setOnClickListener(new ModifyPasswordClickListener(
					this));
			logoutLayout.setOnClickListener(new LogoutClickListener(this));
		} else {
			accountSection.setVisibility(View.GONE);
			logoutLayout.setVisibility(View.GONE);
		}
		reloadState();
		checkUpdateLayout
				.setOnClickListener(new UpdateCheckClickListener(this));
		// Four label forms depend on the online and dev-host flags. The positional specifiers can
		// reorder the arguments: "%2$s,%1$s" prints the second argument first, then the version
		// name.
		if (AppConstants.isOnlineEnv == true) {
			if (AppConstants.useDevHost) {
				versionText.setText(String.format("当前版本%1$s",
						VersionUtils.getVersionName(activityContext)));
			} else {
				versionText.setText(String.format("当前版本%2$s,%1$s",
						VersionUtils.getVersionName(activityContext), "release.wxb"));
			}
		} else {
			if (AppConstants.useDevHost) {
				// Removes a fixed prefix plus one separator character from serverHost. serverHost
				// must be longer than that prefix, or substring throws
				// StringIndexOutOfBoundsException.
				String alphaIP = AppConstants.serverHost
						.substring("test-node-0042.intra.example".length() + 1);
				versionText.setText(String.format("当前版本%1$s:%2$s,%3$s",
						"alpha", alphaIP,
						VersionUtils.getVersionName(activityContext)));
			} else {
				versionText.setText(String.format("当前版本%2$s,%1$s",
						VersionUtils.getVersionName(activityContext), "beta.example"));
			}
		}
		aboutLayout.setOnClickListener(new AboutClickListener(this));
		feedbackLayout.setOnClickListener(new SettingsCacheClickListener(this));
		helpLayout.setOnClickListener(new HelpClickListener(this));
	}

	private void reloadState() {
	}

}
