/*
 * Horizontal layout inflated from view_insurance_tip, showing an insurance product's name beside a
 * toggle, a list and a WebViewEx. initViews hides the list and web view. setInsurance sets the
 * title, hides the toggle for ids 4000 to 8000 or when there is no description HTML, and otherwise
 * loads that HTML into the still-hidden web view. Toggle changes go to InsuranceTipToggleListener.
 */
package com.quaverex.wxb.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.quaverex.wxb.R;
import com.quaverex.wxb.config.InsuranceProduct;

public class InsuranceTipView extends LinearLayout {

	private TextView titleView;
	private ToggleButton toggleButton;
	private  ExpandableHeightListView listView;
	private Context context;
	private InsuranceProduct insurance;

	WebViewEx webView;

	public InsuranceTipView(Context context) {
		super(context);
		initViews();
	}

	public InsuranceTipView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	private void initViews() {
		context = getContext();

		setOrientation(LinearLayout.HORIZONTAL);
		// The layout must contain titleView, insuranceTipToggle, insuranceTipList and webView with
		// these types, or the casts fail or the lookups return null.
		inflate(context, R.layout.view_insurance_tip, this);
		titleView = (TextView) findViewById(R.id.titleView);
		toggleButton = (ToggleButton) findViewById(R.id.insuranceTipToggle);
		listView = (ExpandableHeightListView) findViewById(R.id.insuranceTipList);
		listView.setVisibility(GONE);
		webView = (WebViewEx) findViewById(R.id.webView);
		webView.setVisibility(GONE);

	}

	public void setInsurance(InsuranceProduct insurance) {
		this.insurance = insurance;
		titleView.setText(this.insurance.getName());
		String productId =insurance.getId();
		// The id must parse as an int, or this throws NumberFormatException.
		int productNum = Integer.parseInt(productId);
		if(productNum>=4000 && productNum<=8000){
			toggleButton.setVisibility(GONE);
		}
		// The listener is attached even when the toggle was just hidden.
		toggleButton.setOnCheckedChangeListener(new InsuranceTipToggleListener(this));
		//handle description_html
		if (TextUtils.isEmpty(this.insurance.getDescriptionHtml() ) ) {
			toggleButton.setVisibility(GONE);
			webView.setVisibility(GONE);
		} else {
			// The description is wrapped in a body with a fixed background colour. A null base URL
			// means relative links in the HTML resolve against no site.
			String data = "<body style=\"background-color:#fffced\"><div>"+this.insurance.getDescriptionHtml()+"</div></body>";
			webView.loadDataWithBaseURL(null, data, "text/html", "UTF-8", null);

		}
	}
}
