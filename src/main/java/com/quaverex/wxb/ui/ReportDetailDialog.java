/*
 * Full-screen dialog showing one reported scene: when and by whom it was uploaded, its distance
 * from the stored user position, a risk label by type, the address, an optional photo or video,
 * and vote buttons with counts. onCreate binds the views and fills them once from the report, and
 * the dialog itself handles every click. Each vote queues a request tagged with the dialog; its
 * listeners toast the outcome, post a ReportFeedbackEvent on success and dismiss the dialog either
 * way.
 */
package com.quaverex.wxb.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.android.volley.RequestQueue;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.quaverex.wxb.MyApplication;
import com.quaverex.wxb.R;
import com.quaverex.wxb.api.AddZhuancheReportRequest;
import com.quaverex.wxb.config.Analytics;
import com.quaverex.wxb.config.AppConstants;
import com.quaverex.wxb.config.SceneInfo;

import java.text.DecimalFormat;

public class ReportDetailDialog extends Dialog implements View.OnClickListener {
	private String tag = getClass().getSimpleName();
	private ImageView closeButton;
	private TextView timeText;
	private TextView distanceText;

	private TextView descriptionText;
	private Button unusefulButton;
	private Button usefulButton;
	private TextView riskLabel;
	private String videoPath;
	private ImageView playButton;
	private FrameLayout mediaContainer;
	/**
	 * Package-visible so the response listeners can show toasts with it.
	 */
	Context context;
	private String imageUrl;
	private ImageView photoView;
	private RequestQueue requestQueue;
	/**
	 * Set once at construction; refreshContent reads all displayed data from it.
	 */
	private final SceneInfo report;

	public ReportDetailDialog(Context context, SceneInfo report) {
		super(context, R.style.dialog_fullscreen);
		this.context = context;
		this.report = report;
		requestQueue = MyApplication.getRequestQueue();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setCancelable(true);
		setContentView(R.layout.dialog_report_detail);
		closeButton = (ImageView) findViewById(R.id.iv_close);
		timeText = (TextView) findViewById(R.id.tv_time);
		photoView = (ImageView) findViewById(R.id.iv_photo);
		descriptionText = (TextView) findViewById(R.id.tv_detail);
		distanceText = (TextView) findViewById(R.id.tv_distance);
		unusefulButton = (Button) findViewById(R.id.btn_useless);
		usefulButton = (Button) findViewById(R.id.btn_useful);
		riskLabel = (TextView) findViewById(R.id.tv_risklabel);
		playButton = (ImageView) findViewById(R.id.iv_play);
		mediaContainer = (FrameLayout) findViewById(R.id.fl_photo_container);
		playButton.setOnClickListener(this);
		photoView.setOnClickListener(this);
		unusefulButton.setOnClickListener(this);
		usefulButton.setOnClickListener(this);
		closeButton.setOnClickListener(this);
		// Must come after the view lookups above, because refreshContent writes into those views.
		refreshContent();

	}

	private void refreshContent() {
		// The report time is compared in seconds, so the epoch milliseconds are divided by 1000
		// first.
		long current = System.currentTimeMillis() / 1000;
		long past = (current - report.getTime());

		String timeAgo = formatTimeAgo(past);
		timeText.setText(timeAgo + "," + report.getUsername() + "上传");
		double la = AppConstants.latitude;
		double ln = AppConstants.longitude;

		LatLng user = new LatLng(la, ln);
		LatLng other = new LatLng(report.getLatitude(),
				report.getLongitude());
		// Gives the straight-line distance in metres, and dividing by 1000 gives kilometres; for
		// example, 1234.5 m becomes 1.2345 and is shown as 1.23.
		float distance = AMapUtils.calculateLineDistance(other, user);
		DecimalFormat df = new DecimalFormat("0.00");
		float d = distance / 1000;
		String format = df.format(d);

		if (format.startsWith(".")) {
			format = "0" + format;
		}
		distanceText.setText("距您" + format + "km");
		// Only types 1 to 3 set a label and colour; any other type leaves the label as laid out.
		int type = report.getType();
		if (type == 1) {
			riskLabel.setText("【高危地点】");
			riskLabel.setTextColor(Color.parseColor("#ED6A48"));
		} else if (type == 2) {
			riskLabel.setText("【在查违章停车】");
			riskLabel.setTextColor(Color.parseColor("#feb400"));
		} else if (type == 3) {
			riskLabel.setText("【交警临时执法】");
			riskLabel.setTextColor(Color.parseColor("#2998FF"));
		}
		descriptionText.setText(report.getAddr());
		imageUrl = report.getScenePic();
		videoPath = report.getVideo();

		// The media area appears only when there is a picture, and the play icon is added when a
		// video path also exists; a video without a picture hides the whole area.
		if (!TextUtils.isEmpty(imageUrl)) {
			mediaContainer.setVisibility(View.VISIBLE);
			if (TextUtils.isEmpty(videoPath)) {
				playButton.setVisibility(View.GONE);
			} else {
				playButton.setVisibility(View.VISIBLE);
			}
			ImageLoader.getInstance().displayImage(imageUrl, photoView);
		} else {
			mediaContainer.setVisibility(View.GONE);
		}

		int useCount = report.getUseCount();
		int unuseCount = report.getUnuseCount();

		// A count of 0 shows the bare label, 1 to 99 shows the count in parentheses, and anything
		// else, above 99 or negative, shows the capped 99+ form; for example, 150 gives 99+.
		if (useCount != 0 && useCount <= 99) {
			usefulButton.setText(String.format("有用(%1$s)", useCount));
		} else if (useCount == 0) {
			usefulButton.setText("有用");
		} else {
			usefulButton.setText("有用(99+)");
		}

		if (unuseCount != 0 && unuseCount <= 99) {
			unusefulButton.setText(String.format("没用(%1$s)", unuseCount));
		} else if (unuseCount == 0) {
			unusefulButton.setText("没用");
		} else {
			unusefulButton.setText("没用(99+)");
		}
	}

	/**
	 * Picks the largest unit that fits, using integer division, with a month counted as 30 days
	 * and a year as 360; for example, 3725 s is under a day, so 3725/60/60 gives 1 hour ago. A
	 * negative gap falls into the seconds branch.
	 */
	private String formatTimeAgo(long past) {
		String timeGap = "未知";
		if (past < 60) {
			timeGap = (past + "秒前");
		} else if (past < 60 * 60) { // 1小时之内
			timeGap = (past / 60 + "分钟前");
		} else if (past < 60 * 60 * 24) { // 1天之内
			timeGap = (past / 60 / 60 + "小时前");
		} else if (past < 60 * 60 * 24 * 30) {// 1个月之内
			timeGap = (past / 60 / 60 / 24 + "天前");
		} else if (past < 60 * 60 * 24 * 30 * 12) { // 一年之内
			timeGap = (past / 60 / 60 / 24 / 30 + "月前");
		} else {
			timeGap = (past / 60 / 60 / 24 / 30 / 12 + "年前");
		}
		return timeGap;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The not-useful button sends "0" and the useful button sends "1" as the request's third
		// argument; the two listener pairs behave the same way.
		case R.id.btn_useless:
			Analytics.trackEvent(context, "11");
			AddZhuancheReportRequest zhuancheReportRequest = new AddZhuancheReportRequest(
					context, report.getId(), "0", new FeedbackSuccessListener(this),
					new FeedbackErrorListener(this));
			zhuancheReportRequest.setTag(this);
			requestQueue.add(zhuancheReportRequest);
			break;
		case R.id.btn_useful:
			Analytics.trackEvent(context, "10");
			AddZhuancheReportRequest zhuancheReportRequest2 = new AddZhuancheReportRequest(
					context, report.getId(), "1", new VoteSuccessListener(this),
					new VoteErrorListener(this));
			zhuancheReportRequest2.setTag(this);
			requestQueue.add(zhuancheReportRequest2);
			break;
		case R.id.iv_close:
			dismiss();
			break;

		case R.id.iv_photo:
			// Without a video, the photo opens full screen and the dialog stays open; with a
			// video, the player opens and the dialog closes.
			if (TextUtils.isEmpty(videoPath)) {
				Intent i = new Intent(context, FullScreenImageActivity.class);
				i.putExtra("extra_image_url", imageUrl);
				context.startActivity(i);
			} else {
				Intent i = new Intent(context, PlayVidwoActivity.class);
				i.putExtra("videopath", videoPath);
				context.startActivity(i);
				dismiss();
			}
			break;

		case R.id.iv_play:
			// The play icon reuses the photo's click path, so both behave identically.
			photoView.performClick();
			break;

		default:
			break;
		}
	}
}
