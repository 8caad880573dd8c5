/*
 * Shows the about screen, with contact rows and a hidden logo gesture. Five logo taps within one
 * second copy the device ID to the clipboard. The QQ, WeChat and Weibo rows copy an account string
 * from resources and then try to open that app. The phone row opens the dialer with the number.
 */
package com.quaverex.wxb.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaverex.wxb.R;
import com.quaverex.wxb.ui.base.BaseActivity;
import com.quaverex.wxb.util.DeviceUtils;
import com.quaverex.wxb.util.ToastUtil;

public class AboutActivity extends BaseActivity implements View.OnClickListener {
	private static final String TAG = AboutActivity.class.getSimpleName();

	private Context context2;
	
	private LinearLayout qqLayout, phoneLayout, wechatLayout, weiboLayout;
	private ImageView logoView;
	/**
	 * Holds the uptime of the last five logo taps, oldest first.
	 */
	long[] clickTimes = new long[5];

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.context2 = this;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
		((TextView)findViewById(R.id.title)).setText("关于我们");
		
		qqLayout = (LinearLayout) findViewById(R.id.qq_layout);
		phoneLayout = (LinearLayout) findViewById(R.id.phone_layout);
		wechatLayout = (LinearLayout) findViewById(R.id.wechat_layout);
		weiboLayout = (LinearLayout) findViewById(R.id.weibo_layout);
		logoView = (ImageView) findViewById(R.id.logo);
		
		qqLayout.setOnClickListener(this);
		phoneLayout.setOnClickListener(this);
		wechatLayout.setOnClickListener(this);
		weiboLayout.setOnClickListener(this);
		logoView.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.logo:
			// 数组向前移位
			System.arraycopy(clickTimes, 1, clickTimes, 0,
					clickTimes.length - 1);
			// 给最后一个赋值
			clickTimes[clickTimes.length - 1] = SystemClock.uptimeMillis();
			// 判断点击情况
			if (SystemClock.uptimeMillis() - clickTimes[0] <= 1000) {
				String deviceId = DeviceUtils.getDeviceId(context2);
				ToastUtil.copyToClipboard(context2, deviceId);
				ToastUtil.showToast(context2, "已将设备ID复制到剪贴板");
				// A fresh array means a sixth quick tap can't fire again until five new taps
				// arrive.
				clickTimes = new long[5];
			}
			break;
		case R.id.phone_layout:
			// Dashes are removed from the number, and ACTION_DIAL only fills in the dialer without
			// placing the call.
			Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + getString(R.string.about_phone).replace("-", "")));
			startActivity(intent);
			break;
		case R.id.qq_layout:
			ToastUtil.copyToClipboard(context2, getString(R.string.about_qq));
			ToastUtil.showToast(context2, "已将qq号复制到剪贴板");
			// The copy and toast happen before the launch, so the account string is on the
			// clipboard even when the app can't open.
			launchApp("com.tencent.mobileqq", "com.tencent.mobileqq.activity.SplashActivity");
			break;
		case R.id.wechat_layout:
			ToastUtil.copyToClipboard(context2, getString(R.string.about_wechat));
			ToastUtil.showToast(context2, "已将微信公众号复制到剪贴板");
			launchApp("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
			break;
		case R.id.weibo_layout:
			ToastUtil.copyToClipboard(context2, getString(R.string.about_weibo));
			ToastUtil.showToast(context2, "已将微博账号复制到剪贴板");
			launchApp("com.sina.weibo", "com.sina.weibo.MainTabActivity");
			break;
		}
	}

	/**
	 * Starts an explicit activity in a new, cleared task; if the app isn't installed,
	 * startActivity throws, and the catch only logs it.
	 */
	private void launchApp(String packageName, String activityName) {
		try {
			Intent intent = new Intent();
			intent.setClassName(packageName, activityName);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(intent);
		} catch (Exception e) {
			Log.e(TAG, e.toString());
		}
	}
}
