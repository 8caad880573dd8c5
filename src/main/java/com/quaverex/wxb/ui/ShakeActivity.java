/*
 * Counts device shakes reported by a ShakeDetector. Each accepted shake shows a toast, updates the
 * on-screen counter, vibrates, plays a sound and swings the shake icon. The detector runs only
 * between onResume and onPause, so shakes are counted only while the screen is in the foreground.
 * Shakes that come within two seconds of the last accepted one are ignored.
 */
package com.quaverex.wxb.ui;

import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaverex.wxb.R;
import com.quaverex.wxb.listener.ShakeDetector;
import com.quaverex.wxb.listener.ShakeListener;
import com.quaverex.wxb.ui.base.BaseActivity;
import com.quaverex.wxb.util.ToastUtil;

public class ShakeActivity extends BaseActivity implements ShakeListener {

	private ShakeDetector shakeDetector;
	/** 上次摇动的时间戳 */
	private long lastShakeTime;

	/**
	 * The count is held in memory only and starts again at zero when the activity is recreated.
	 */
	private int shakeCount = 0;
	private Vibrator vibrator;
	private SoundPool soundPool;
	private ViewGroup topPanel, bottomPanel, middlePanel;
	/** 摇动面板上显示的摇动次数 */
	private TextView countView;
	private ImageView shakeIcon;
	private LinearLayout footerLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shake);

		topPanel = (ViewGroup) findViewById(R.id.panel_shake_top);
		bottomPanel = (ViewGroup) findViewById(R.id.panel_shake_bottom);
		middlePanel = (ViewGroup) findViewById(R.id.panel_shake_middle);

		countView = (TextView) findViewById(R.id.tv_shakecount);
		shakeIcon = (ImageView) findViewById(R.id.img_icon_shake);

		footerLayout = (LinearLayout) findViewById(R.id.ll_buttons);

		// The activity itself is the listener, so the detector's callbacks arrive in onShake.
		shakeDetector = new ShakeDetector(this);
		shakeDetector.setListener(this);

		vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
		// The SoundPool allows up to 10 simultaneous streams, plays on the system audio stream,
		// and uses a sample-rate quality of 5.
		soundPool = new SoundPool(10, AudioManager.STREAM_SYSTEM, 5);
		countView.setText(shakeCount + "");
	}

	@Override
	protected void onResume() {
		super.onResume();
		shakeDetector.start();
	}

	@Override
	protected void onPause() {
		// The detector is stopped before super.onPause, so it has no active sensor work while the
		// activity is in the background.
		shakeDetector.stop();
		super.onPause();
	}

	@Override
	public void onShake() {
		// Only accepted shakes update lastShakeTime. With shakes at 0, 1500 and 2500 ms after an
		// accepted one, the 1500 ms shake is ignored and the 2500 ms shake is accepted. The first
		// shake always passes, because lastShakeTime starts at 0.
		if (System.currentTimeMillis() - lastShakeTime < 2000) {
			// 控制两次摇动的间隔不得小于2000毫秒
			return;
		}

		lastShakeTime = System.currentTimeMillis();
		shakeCount++;// 每摇动一次，次数加1
		ToastUtil.show(context, "摇一摇成功" + shakeCount);
		countView.setText(shakeCount + "");

		vibrator.vibrate(500); // 摇一摇震动
		soundPool.load(this, R.raw.shake_sound, 1);
		// The arguments are sound ID 1, full left and right volume, priority 0, no loop and normal
		// rate.
		soundPool.play(1, 1, 1, 0, 0, 1);
		// 加载摇一摇声音的文件

		RotateAnimation anim = new RotateAnimation(-45, 45,
				Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF,
				.5f);
		anim.setDuration(500);
		anim.setRepeatMode(Animation.RESTART);
		shakeIcon.startAnimation(anim);
	}
}
