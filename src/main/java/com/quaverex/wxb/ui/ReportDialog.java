/*
 * A dialog for reporting a topic. The user picks one of five reasons by tapping rows, and submit
 * sends an InformCommentRequest carrying the chosen reason text. onCreate must run before any
 * click, since it finds the views and makes this dialog the click listener of the five rows and
 * both buttons. The selection acts like a radio group that may also be empty: choosing one reason
 * clears any other. Submit checks for a login and a selection before sending; the response
 * listeners toast the outcome and close the dialog on success.
 */
package com.quaverex.wxb.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.android.volley.RequestQueue;
import com.quaverex.wxb.MyApplication;
import com.quaverex.wxb.R;
import com.quaverex.wxb.account.AccountManager;
import com.quaverex.wxb.api.InformCommentRequest;
import com.quaverex.wxb.util.ToastUtil;
import com.quaverex.wxb.view.SelectImageView;

public class ReportDialog extends Dialog implements View.OnClickListener {
	private final String topicId;
	/**
	 * Package-visible so the response listeners can toast on it; it is assigned in onCreate, so it
	 * is null before the dialog is created.
	 */
	Context context;
	
	private SelectImageView yellowImage;
	private SelectImageView adImage;
	private SelectImageView maliciousImage;
	private SelectImageView attackImage;
	private SelectImageView otherImage;
	private Button cancelButton;
	private Button submitButton;
	
	private LinearLayout yellowRow;
	private LinearLayout adRow;
	private LinearLayout maliciousRow;
	private LinearLayout attackRow;
	private LinearLayout otherRow;
	
	/**
	 * Reason texts in row order, from index 0 for the yellow row to 4 for the other row;
	 * submitReport reads them by these indices.
	 */
	private String[] reasons;
	/**
	 * The shared application queue, fetched once in the constructor.
	 */
	private RequestQueue requestQueue;

	public ReportDialog(Context context, String topicId) {
		super(context, R.style.BaseDialogTheme);
		this.topicId = topicId;
		requestQueue = MyApplication.getRequestQueue();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		context = getContext();
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.dialog_report);
		
		// Fixed labels sent as the report reason; their order must match the indices used in
		// submitReport.
		reasons = new String[] {
				"黄色、反动、不雅言论或图片",
				"广告、欺诈信息",
				"恶意灌水、刷屏",
				"人身攻击、谩骂",
				"其他理由"
		};
		
		yellowRow = (LinearLayout) this.findViewById(R.id.report_yellow_type);
		adRow = (LinearLayout) this.findViewById(R.id.report_ad_type);
		maliciousRow = (LinearLayout) this.findViewById(R.id.report_malicious_type);
		attackRow = (LinearLayout) this.findViewById(R.id.report_attack_type);
		otherRow = (LinearLayout) this.findViewById(R.id.report_other_type);
		
		yellowImage = (SelectImageView) this.findViewById(R.id.yellow_report_image);
		adImage = (SelectImageView) this.findViewById(R.id.ad_report_image);
		maliciousImage = (SelectImageView) this.findViewById(R.id.malicious_report_image);
		attackImage = (SelectImageView) this.findViewById(R.id.attack_report_image);
		otherImage = (SelectImageView) this.findViewById(R.id.other_report_image);
		
		cancelButton = (Button) this.findViewById(R.id.report_cancel);
		submitButton = (Button) this.findViewById(R.id.report_submit);
		
		cancelButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		yellowRow.setOnClickListener(this);
		adRow.setOnClickListener(this);
		maliciousRow.setOnClickListener(this);
		attackRow.setOnClickListener(this);
		otherRow.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.report_yellow_type:
			// A row tap calls setImage on its own image; if that leaves it selected, setImage is
			// called on each other selected image to clear it, so at most one reason stays chosen.
			yellowImage.setImage();
			if (yellowImage.isSelected()) {
				if (adImage.isSelected())
					adImage.setImage();
				if (maliciousImage.isSelected())
					maliciousImage.setImage();
				if (attackImage.isSelected())
					attackImage.setImage();
				if (otherImage.isSelected())
					otherImage.setImage();
			}
			break;

		// The same rule applies to the ad row: with yellow chosen, tapping ad selects ad and
		// clears yellow.
		case R.id.report_ad_type:
			adImage.setImage();
			if (adImage.isSelected()) {
				if (yellowImage.isSelected())
					yellowImage.setImage();
				if (maliciousImage.isSelected())
					maliciousImage.setImage();
				if (attackImage.isSelected())
					attackImage.setImage();
				if (otherImage.isSelected())
					otherImage.setImage();
			}
			break;

		// The same rule applies to the malicious row.
		case R.id.report_malicious_type:
			maliciousImage.setImage();
			if (maliciousImage.isSelected()) {
				if (adImage.isSelected())
					adImage.setImage();
				if (yellowImage.isSelected())
					yellowImage.setImage();
				if (attackImage.isSelected())
					attackImage.setImage();
				if (otherImage.isSelected())
					otherImage.setImage();
			}
			break;

		// The same rule applies to the attack row.
		case R.id.report_attack_type:
			attackImage.setImage();
			if (attackImage.isSelected()) {
				if (adImage.isSelected())
					adImage.setImage();
				if (maliciousImage.isSelected())
					maliciousImage.setImage();
				if (yellowImage.isSelected())
					yellowImage.setImage();
				if (otherImage.isSelected())
					otherImage.setImage();
			}
			break;

		// The same rule applies to the other row.
		case R.id.report_other_type:
			otherImage.setImage();
			if (otherImage.isSelected()) {
				if (adImage.isSelected())
					adImage.setImage();
				if (maliciousImage.isSelected())
					maliciousImage.setImage();
				if (attackImage.isSelected())
					attackImage.setImage();
				if (yellowImage.isSelected())
					yellowImage.setImage();
			}
			break;

		case R.id.report_cancel:
			this.dismiss();
			break;
			
		case R.id.report_submit:
			// Login is checked first, so a logged-out user sees the login toast even when no
			// reason is picked.
			if (!AccountManager.getInstance().isLoggedIn())
				ToastUtil.show(context, "您还没有登录，不能举报");
			else if (!yellowImage.isSelected() && !adImage.isSelected() && !maliciousImage.isSelected()
					&& !attackImage.isSelected() && !otherImage.isSelected())
				ToastUtil.show(context, "请选择举报类型");
			else
				submitReport();
			break;
		}
	}
	
	private void submitReport() {
		// The empty default is never sent, because onClick only calls this method when one image
		// is selected.
		String reason = "";
		// The checks run in order, so if several images were selected the last one would win; the
		// one-selection rule in onClick leaves just one match.
		if (yellowImage.isSelected())
			reason = reasons[0];
		if (adImage.isSelected())
			reason = reasons[1];
		if (maliciousImage.isSelected())
			reason = reasons[2];
		if (attackImage.isSelected())
			reason = reasons[3];
		if (otherImage.isSelected())
			reason = reasons[4];
		
		InformCommentRequest request = new InformCommentRequest(context, topicId, reason, new ReportSuccessListener2(this), new ReportErrorListener2(this));
		// Tagged with the dialog so its pending report can be cancelled by that tag.
		request.setTag(this);
		requestQueue.add(request);
	}
}
