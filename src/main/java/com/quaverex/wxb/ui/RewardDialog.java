/*
 * A reward dialog. In onCreate it hides its three layouts and wires its views to listener classes
 * in this package. A confirm click animates the icons and calls loadRewardData, which shows the
 * loading layout and queues an insurance profile request. The dialog also listens on the default
 * EventBus for login-state events and reloads when the account is logged in. It registers in
 * onCreate, and when detached it unregisters and cancels the requests tagged with itself. Every
 * dismissal runs RewardDialogDismissListener.
 */
package com.quaverex.wxb.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.quaverex.wxb.MyApplication;
import com.quaverex.wxb.R;
import com.quaverex.wxb.config.LoginState;
import com.quaverex.wxb.account.AccountManager;
import com.quaverex.wxb.api.InsuranceProfileRequest;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

public class RewardDialog extends Dialog {

	public RewardDialog(Context context, String name) {
		super(context, R.style.dialog);

		this.name = name;
	}

	/**
	 * Set in onCreate from getContext. The share and confirm listeners read it.
	 */
	Context context;
	/**
	 * Shown in nameView through the reward_name_format string after confirm is clicked.
	 */
	final String name;
	private RequestQueue requestQueue;
	/**
	 * The package-visible views are changed by RewardDialogShowAnimationClickListener.
	 */
	ViewGroup loadingLayout;
	ViewGroup resultLayout;
	private ViewGroup successLayout;
	ImageView coinIconView;
	ImageView coinIconSecondView;
	ImageView rewardIconView;
	ImageView closeButtonView;
	TextView titleView;
	TextView subtitleView;
	TextView hintView;
	Button confirmButton;
	private Button shareButton;
	TextView actionTextView;
	TextView nameView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		context = getContext();

		super.onCreate(savedInstanceState);

		requestQueue = MyApplication.getRequestQueue();
		// Registered here and unregistered in onDetachedFromWindow, so onEvent can only be
		// delivered between the two.
		EventBus.getDefault().register(this);


		setContentView(R.layout.widget_cash_reward);

		// All three layouts start hidden. Only loadRewardData makes the loading layout visible
		// here.
		loadingLayout = (ViewGroup) findViewById(R.id.loading_layout);
		loadingLayout.setVisibility(View.GONE);
		resultLayout = (ViewGroup) findViewById(R.id.result_layout);
		resultLayout.setVisibility(View.GONE);
		successLayout = (ViewGroup) findViewById(R.id.result_success_layout);
		successLayout.setVisibility(View.GONE);

		coinIconView = (ImageView) findViewById(R.id.coin_icon);
		coinIconSecondView = (ImageView) findViewById(R.id.coin_icon_second);
		rewardIconView = (ImageView) findViewById(R.id.reward_icon);
		closeButtonView = (ImageView) findViewById(R.id.btn_close);
		titleView = (TextView) findViewById(R.id.reward_title);
		subtitleView = (TextView) findViewById(R.id.subtitle);
		hintView = (TextView) findViewById(R.id.hint);
		confirmButton = (Button) findViewById(R.id.btn_confirm);
		shareButton = (Button) findViewById(R.id.btn_share);
		actionTextView = (TextView) findViewById(R.id.action_text);
		nameView = (TextView) findViewById(R.id.name);

		closeButtonView.setOnClickListener(new RewardDialogCloseClickListener(this));

		// Touches outside the window do not close the dialog.
		setCanceledOnTouchOutside(false);
		confirmButton.setOnClickListener(new RewardDialogShowAnimationClickListener(this));

		shareButton.setOnClickListener(new RewardDialogShareClickListener(this));

		// Runs on every dismissal, whether it comes from the close button, share or the action
		// text.
		setOnDismissListener(new RewardDialogDismissListener(this));
	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();

		EventBus.getDefault().unregister(this);
		// Cancels queued requests tagged with this dialog so their callbacks are not delivered
		// after detach.
		requestQueue.cancelAll(this);
	}

	@Subscribe
	public void onEvent(LoginState loginState) {
		// A logged-out state does nothing, so only a logged-in event triggers a load.
		if (AccountManager.getInstance().isLoggedIn()) {
			loadRewardData();
		}
	}

	/**
	 * Shows the loading layout and requests the insurance profile; its answer, data or error, ends
	 * the loading.
	 */
	final void loadRewardData() {
		loadingLayout.setVisibility(View.VISIBLE);
		// One object serves as both the success and the error listener.
		RewardDataListener listener = new RewardDataListener(this);
		InsuranceProfileRequest request = new InsuranceProfileRequest(context, listener, listener);
		requestQueue.add(request);
	}

}
