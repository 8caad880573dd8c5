/*
 * Plays a video whose path or URL comes from the "videopath" intent extra, in a VideoView with
 * standard media controls. The loading overlay is shown at creation and hidden in finish, and
 * completion and prepared events go to listeners constructed with this activity.
 */
package com.quaverex.wxb.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.MediaController;
import android.widget.VideoView;

import com.quaverex.wxb.R;
import com.quaverex.wxb.ui.base.BaseActivity;

public class PlayVidwoActivity extends BaseActivity {

	private Intent intent; // 意图
	private String videoPath;  // 视频地址

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// showLoading runs before setContentView; finish always calls hideLoading, so the overlay
		// is cleared however the activity closes.
		showLoading();
		setContentView(R.layout.activity_play);
		VideoView videoView =(VideoView)findViewById(R.id.videoView);
		// An exception thrown while attaching the listeners or starting playback is logged, and
		// the activity stays open.
		try {
			//播放完成回调
			videoView.setOnCompletionListener(new VideoCompletionListener(this));

			videoView.setOnPreparedListener(new VideoPreparedListener(this));

			intent = getIntent();
			videoPath = intent.getStringExtra("videopath"); // 视频地址

			// Without the extra, no source is set and playback never starts.
			if (videoPath != null) {
				Log.e(logTag, "videopath: " + videoPath);
				//设置视频路径
				Uri uri = Uri.parse(videoPath);
				//使用MediaController为VideoView播放控制
				videoView.setMediaController(new MediaController(this));
				videoView.setVideoURI(uri);
				//开始播放
				videoView.start();
				videoView.requestFocus();
			}
		} catch (Exception e) {
			Log.e(logTag, e.getMessage());
		}
	}

	@Override
	public void finish() {
		hideLoading();
		super.finish();
	}
}
