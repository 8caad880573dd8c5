/*
 * Shows one advertisement image in a styled dialog, loading it in the background through the
 * shared image loader from the ad's picture URL. onCreate routes taps on both the close button and
 * the image to the dialog's own onClick. A close tap just dismisses the dialog. An image tap opens
 * the ad link in a web view, records an analytics event and then dismisses the dialog.
 */
package com.quaverex.wxb.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.quaverex.wxb.R;
import com.quaverex.wxb.config.Analytics;
import com.quaverex.wxb.config.LinkItem;
import com.quaverex.wxb.util.IntentNavigator;

/**
 * 广告页面对话框
 */
public class AdDialog extends Dialog implements View.OnClickListener {
	private ImageView closeButton;
	private ImageView adImage;
	
	private Context context;
	/**
	 * Fixed at construction. onCreate reads its picture URL and onClick reads its link, so it must
	 * be non-null before the dialog is shown.
	 */
	private final LinkItem ad;
	
	public AdDialog(Context context, LinkItem ad) {
		super(context, R.style.default_dialog);
		this.context = context;
		this.ad = ad;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_activity_home);
		
		closeButton = (ImageView) findViewById(R.id.close_button);
		adImage = (ImageView) findViewById(R.id.ad_image);
		
		// 显示广告信息
		ImageLoader.getInstance().displayImage(ad.getPicUrl(), adImage);
		
		// 设置事件监听器
		closeButton.setOnClickListener(this);
		adImage.setOnClickListener(this);
	}

	public void onBackPressed() {
		super.onBackPressed();
		dismiss();
	}

	public void onClick(View v) {
		int viewId = v.getId();
		switch (viewId) {
		case R.id.close_button:
			dismiss();
			break;
		case R.id.ad_image:
			// 点击广告打开链接
			IntentNavigator.startWebView(context, ad.getLink());
			// 添加事件统计
    		Analytics.trackEvent(context, "26");
			
			dismiss();
			break;
		}
	}
}
