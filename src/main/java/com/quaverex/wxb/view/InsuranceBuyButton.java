/*
 * Buy button whose text, background and click handler follow an insurance product's stock, order
 * status, price and id. setInsurance first checks remaining stock, then order status, then price,
 * and sets the label and background from whichever applies. Ids from 4000 to 8000 get different
 * price wording and colours from other ids. The id must parse as an int whenever the price branch
 * runs.
 */
package com.quaverex.wxb.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import com.quaverex.wxb.MyApplication;
import com.quaverex.wxb.R;
import com.quaverex.wxb.config.InsuranceProduct;
import com.quaverex.wxb.config.OrderStatus;
import com.quaverex.wxb.util.ToastUtil;

public class InsuranceBuyButton extends Button {

	@SuppressWarnings("unused")
	static final String TAG = InsuranceBuyButton.class.getSimpleName();
	InsuranceProduct insurance;
	Context context;
	private com.android.volley.RequestQueue requestQueue;
	{
		requestQueue = MyApplication.getRequestQueue();
	}

	public InsuranceBuyButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
	}

	public InsuranceBuyButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public InsuranceBuyButton(Context context) {
		super(context);
		this.context = context;
	}

	public void setInsurance(InsuranceProduct insurance) {
		this.insurance = insurance;
		// Zero or negative stock skips every other check and takes the sold-out branch at the end.
		if (this.insurance.getRemaining() > 0) {
			boolean isSoldOut = true;
			OrderStatus orderStatus = this.insurance.getOrderStatus();
			// Order-status labels are skipped for id "1040" and when there is no status. Any
			// unlisted status leaves isSoldOut true, and the price labels follow.
			if (orderStatus != null && !this.insurance.getId().equals("1040")) {
				if (orderStatus == OrderStatus.onePreProofPendingUser
						|| orderStatus == OrderStatus.twoPreProofPendingUser) {
					isSoldOut = false;
					setText("去开启");
				} else if (orderStatus == OrderStatus.payPendingUser) {
					isSoldOut = false;
					setText("去支付");
				} else if (orderStatus == OrderStatus.insuring || orderStatus == OrderStatus.postProofPendingUser
						|| orderStatus == OrderStatus.claimReviewPendingCompany || orderStatus == OrderStatus.claimFailedCanClaimAgain) {
					isSoldOut = false;
					setText("服务中");
				}
			}

			if (isSoldOut) {
				float price = this.insurance.getCurrentPrice();
				int coinCount = this.insurance.getCurrentVCoin();
				// A free product with a coin cost gets a coin label on orange. Example: price 0
				// and 30 coins for id 1001 gives "30金币抢". For ids 4000 to 8000 the text and
				// background are left unchanged.
				if (price == 0.0f && coinCount > 0) {
					int productId = Integer.parseInt(this.insurance.getId());
					if(productId>=4000 && productId<=8000) {

					}else {
						setText(String.format("%d金币抢", coinCount));
						setBackgroundResource(R.drawable.bg_button_orange);
					}

				} else {
					int productId = Integer.parseInt(this.insurance.getId());
					// Example: price 9.9 with id 5000 uses the "元加入" wording on green, while id
					// 1001 uses "元抢" on orange. The price text comes from ToastUtil.formatPrice.
					if (productId>=4000 && productId<=8000){
						setText(String.format("%s元加入", ToastUtil.formatPrice(price)));
						setBackgroundResource(R.drawable.bg_button_green);
					}
					else {
						setText(String.format("%s元抢", ToastUtil.formatPrice(price)));
						setBackgroundResource(R.drawable.bg_button_orange);
					}

				}
			} else {
				setBackgroundResource(R.drawable.bg_button_grey);
			}
			// Both status and price cases get the buy click handler. Status cases keep the grey
			// background.
			setOnClickListener(new InsuranceBuyClickListener(this));
		} else {
			setText("已卖完");
			setBackgroundResource(R.drawable.bg_button_disabled);
			// Clearing the listener also drops any handler left from an earlier product bound to
			// this button.
			setOnClickListener(null);
		}

	}
}
