/*
 * Order submission screen that loads order-create data for the item id in the intent and switches
 * between loading, content and no-network views as the request progresses. A login prompt shows
 * only while the user is logged out, and onEvent hides it whenever EventBus posts a login state.
 * Tapping the no-network view retries the load. The request is tagged with the activity, so
 * onDestroy can cancel it and drop the event subscription.
 */
package com.quaverex.wxb.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.quaverex.wxb.MyApplication;
import com.quaverex.wxb.R;
import com.quaverex.wxb.account.AccountManager;
import com.quaverex.wxb.api.OrderCreateRequest;
import com.quaverex.wxb.config.LoadStatus;
import com.quaverex.wxb.config.LoginState;
import com.quaverex.wxb.ui.base.BaseFragmentActivity;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

public class SelectCustomActivity extends BaseFragmentActivity {

	private RequestQueue requestQueue;
	private String customIid;
	private ViewGroup loadingView;
	private ViewGroup noNetworkView;
	private ViewGroup contentView;
	private TextView submitOrderText;
	private AccountManager accountManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The framework requires this call to come before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_insurance);
		customIid = getIntent().getStringExtra("extra_iid");
		requestQueue = MyApplication.getRequestQueue();
		TextView title = (TextView) findViewById(R.id.title);
		title.setText("提交订单");
		accountManager = AccountManager.getInstance();
		noNetworkView = (ViewGroup) findViewById(R.id.no_network);
		loadingView = (ViewGroup) findViewById(R.id.loading);
		contentView = (ViewGroup) findViewById(R.id.contents);
		submitOrderText = (TextView) findViewById(R.id.submit_order);
		submitOrderText.setOnClickListener(new LoginClickListener(this));
		if (accountManager.isLoggedIn()) {
			submitOrderText.setVisibility(View.GONE);
		}
		noNetworkView.setOnClickListener(new ReloadClickListener(this));
		loadData();
		EventBus.getDefault().register(this);
	}

	/**
	 * Each call shows the loading view and queues a new request. The listeners receive this
	 * activity so they can report the outcome through showStatus.
	 */
	final void loadData() {
		showStatus(LoadStatus.STATUS_LOADING);
		OrderCreateRequest request = new OrderCreateRequest(context, customIid,
				new CustomerLoadListener(this), new CustomerErrorListener(this));
		// The tag lets onDestroy drop this request with cancelAll.
		request.setTag(this);
		requestQueue.add(request);
	}

	@Override
	protected void onDestroy() {
		releaseResources();
		EventBus.getDefault().unregister(this);
		requestQueue.cancelAll(this);
		super.onDestroy();
	}

	/**
	 * After each of the three handled statuses exactly one view is visible; any other status
	 * changes nothing.
	 */
	final void showStatus(LoadStatus status) {
		switch (status) {
		case STATUS_LOADING:
			loadingView.setVisibility(View.VISIBLE);
			contentView.setVisibility(View.GONE);
			noNetworkView.setVisibility(View.GONE);
			break;
		case STATUS_GOT_DATA:
			loadingView.setVisibility(View.GONE);
			contentView.setVisibility(View.VISIBLE);
			noNetworkView.setVisibility(View.GONE);
			break;
		case STATUS_NO_NETWORK:
			loadingView.setVisibility(View.GONE);
			contentView.setVisibility(View.GONE);
			noNetworkView.setVisibility(View.VISIBLE);
			break;
		}
	}

	@Subscribe
	public void onEvent(LoginState state) {
		if (state == LoginState.Logined) {
			submitOrderText.setVisibility(View.GONE);
		} else {
			submitOrderText.setVisibility(View.GONE);
		}
	}
}
