/*
 * Shows the confirmation screen after a traffic report, filled from launch intent extras in
 * onCreate: the report type as a colored label, the address, and a thumbnail of the uploaded photo
 * or video. Tapping the thumbnail or play icon opens a full-screen image or a video player, chosen
 * by whether the upload URL ends in mp4. The share button sends a link built from the address,
 * upload URL and type. The delete button and the back key both remove the local video file.
 */
package com.quaverex.wxb.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.quaverex.wxb.R;
import com.quaverex.wxb.config.AppConstants;
import com.quaverex.wxb.ui.base.BaseActivity;
import com.quaverex.wxb.util.ShareUtil;

import java.io.File;

public class ReportTrafficSuccessActivity extends BaseActivity implements
		View.OnClickListener {
	private TextView typeText;
	private TextView addressText;
	private Intent launchIntent;
	private String videoPath;
	private int reportType;
	private String reportAddress;
	private ImageView thumbnailImage;
	private Button viewSceneButton;
	private Button deleteButton;
	private ImageView playIcon;
	private String uploadUrl;
	private FrameLayout thumbnailContainer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_report_traffic_success);
		TextView titleText = (TextView) findViewById(R.id.title);
		titleText.setText("路况热点发布");
		typeText = (TextView) findViewById(R.id.activity_report_type);
		addressText = (TextView) findViewById(R.id.address);
		thumbnailImage = (ImageView) findViewById(R.id.thumbnail);
		thumbnailContainer = (FrameLayout) findViewById(R.id.thumbnail_container);
		thumbnailImage.setOnClickListener(this);
		viewSceneButton = (Button) findViewById(R.id.view_scene_button);
		deleteButton = (Button) findViewById(R.id.delete_button);
		playIcon = (ImageView) findViewById(R.id.play_icon);
		playIcon.setOnClickListener(this);
		viewSceneButton.setOnClickListener(this);
		deleteButton.setOnClickListener(this);
		launchIntent = getIntent();
		if (launchIntent != null) {
			videoPath = launchIntent.getStringExtra("videopath");
			// A missing type extra defaults to 1, the first of the three labelled types.
			reportType = launchIntent.getIntExtra("type", 1);
			reportAddress = launchIntent.getStringExtra("reportAddress");
			uploadUrl = launchIntent.getStringExtra("uploadUrl");
		} else {
			finish();
		}
		// The thumbnail area appears only when an upload URL exists, so the thumbnail click
		// handler never runs with an empty URL.
		if (!TextUtils.isEmpty(uploadUrl)) {
			thumbnailContainer.setVisibility(View.VISIBLE);
			// A video thumbnail comes from a frame of the local file. If the URL ends in mp4 but
			// no local path was passed, the remote URL goes to the image loader instead.
			if (uploadUrl.endsWith("mp4") && !TextUtils.isEmpty(videoPath)) {
				playIcon.setVisibility(View.VISIBLE);
				Uri videoUri = Uri.parse(videoPath);
				// This can be null when the file cannot be read, which leaves the image view
				// empty.
				Bitmap firstFrame = extractVideoFrame(videoUri);
				thumbnailImage.setImageBitmap(firstFrame);
			} else {
				playIcon.setVisibility(View.GONE);
				ImageLoader.getInstance().displayImage(uploadUrl, thumbnailImage);
			}
		} else {
			thumbnailContainer.setVisibility(View.GONE);
		}
		if (!TextUtils.isEmpty(reportAddress)) {
			addressText.setVisibility(View.VISIBLE);
			addressText.setText(reportAddress);
		} else {
			addressText.setVisibility(View.GONE);
		}
		// Only types 1 to 3 get a label and a color; any other value keeps the layout's default
		// text.
		if (reportType == 1) {
			typeText.setText("【高危地点】");
			typeText.setTextColor(Color.parseColor("#ED6A48"));
		} else if (reportType == 2) {
			typeText.setText("【违章停车】");
			typeText.setTextColor(Color.parseColor("#feb400"));
		} else if (reportType == 3) {
			typeText.setText("【交警临时执法】");
			typeText.setTextColor(Color.parseColor("#2998FF"));
		}
	}

	/**
	 * Opens the video with MediaMetadataRetriever and takes one frame with the no-argument
	 * getFrameAtTime. Any failure is printed and null is returned, and the retriever is released
	 * in every case.
	 */
	public Bitmap extractVideoFrame(Uri videoUri) {
		Bitmap firstFrame = null;
		MediaMetadataRetriever metadataRetriever = new MediaMetadataRetriever();
		try {
			metadataRetriever.setDataSource(context, videoUri);
			firstFrame = metadataRetriever.getFrameAtTime();
		} catch (IllegalArgumentException ex) {
			ex.printStackTrace();
		} catch (RuntimeException ex) {
			ex.printStackTrace();
		} finally {
			try {
				metadataRetriever.release();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		return firstFrame;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.play_icon:
			// Forwards to the thumbnail so both views share one open path.
			thumbnailImage.performClick();
			break;
		case R.id.thumbnail:
			if (!uploadUrl.endsWith("mp4")) {
				Intent playImageIntent = new Intent(context,
						FullScreenImageActivity.class);
				playImageIntent.putExtra("extra_image_url", uploadUrl);
				context.startActivity(playImageIntent);
			} else {
				Intent intent = new Intent(this, PlayVidwoActivity.class);
				intent.putExtra("videopath", videoPath);
				startActivity(intent);
			}
			break;
		case R.id.view_scene_button:
			// The shared link carries the address, upload URL and type as query parameters of a
			// page on the configured server host.
			ShareUtil.share(
					ReportTrafficSuccessActivity.this,
					"我刚上报了一个查车点，附近的兄弟们小心",
					"点击查看现场",
					"http://m." + AppConstants.serverHost
							+ "/zhuanche/publish_video?high_dg_address="
							+ reportAddress + "&high_dg_vd=" + uploadUrl
							+ "&high_dg_type=" + reportType,
					"http://c4.static.example/fastDFS_OSS/90dfbdaf-4024-65e8-ee02-c357661def2d.png",
					null);
			break;
		case R.id.delete_button:
			// Removes the local recording before closing the screen.
			deleteVideoFile(videoPath);
			finish();
			break;
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Runs after super has begun finishing, so backing out also removes the recording.
		deleteVideoFile(videoPath);
	}

	/**
	 * Does nothing for an empty path or a file that does not exist.
	 */
	private void deleteVideoFile(String videoPath) {
		if (!TextUtils.isEmpty(videoPath)) {
			File file = new File(videoPath);
			if (file.exists()) {
				file.delete();
			}
		}
	}
}
