/*
 * Checks the invite-code binding state with one MarketBindCheckRequest and switches between
 * loading, content and network-error panels around it. onCreate sets up the panels and starts the
 * request through loadInviteCode. Success goes to MarketBindSuccessListener and errors go to
 * MarketBindErrorListener, while taps on the error panel go to MarketBindClickListener. Requests
 * tagged with this activity are cancelled in onDestroy.
 */
package com.quaverex.wxb.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.quaverex.wxb.MyApplication;
import com.quaverex.wxb.R;
import com.quaverex.wxb.account.AccountManager;
import com.quaverex.wxb.api.MarketBindCheckRequest;
import com.quaverex.wxb.config.LoadStatus;
import com.quaverex.wxb.ui.base.BaseFragmentActivity;

public class MarketBindActivity extends BaseFragmentActivity {

	protected Context context;
	private com.android.volley.RequestQueue requestQueue;
	private AccountManager accountManager;
	private ViewGroup errorView;
	private ViewGroup loadingView;
	private ViewGroup contentView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		context = this;

		// This must come before setContentView, because a window feature can only be requested
		// before content is added.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);

		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_app_market);

		requestQueue = MyApplication.getRequestQueue();

		accountManager = AccountManager.getInstance();

		((TextView) findViewById(R.id.titlebar)).setText("我的邀请码");

		errorView = (ViewGroup) findViewById(R.id.network_error);

		loadingView = (ViewGroup) findViewById(R.id.loading_view);

		contentView = (ViewGroup) findViewById(R.id.content_container);

		errorView.setOnClickListener(new MarketBindClickListener(this));

		loadInviteCode();
	}

	@Override
	public void onDestroy() {
		if (requestQueue != null) {
			// Cancelling by this tag keeps callbacks for the check request from reaching a
			// destroyed activity.
			requestQueue.cancelAll(this);
		}
		super.onDestroy();
	}

	final void showStatus(LoadStatus status) {
		switch (status) {
		case STATUS_LOADING:
			loadingView.setVisibility(View.VISIBLE);
			contentView.setVisibility(View.GONE);
			errorView.setVisibility(View.GONE);
			break;

		case STATUS_GOT_DATA:
			loadingView.setVisibility(View.GONE);
			contentView.setVisibility(View.VISIBLE);
			errorView.setVisibility(View.GONE);
			break;

		case STATUS_NO_NETWORK:
			loadingView.setVisibility(View.GONE);
			contentView.setVisibility(View.GONE);
			errorView.setVisibility(View.VISIBLE);
			break;

		default:
			break;
		}
	}

	final void loadInviteCode() {
		// The loading panel is shown first, so each new attempt also hides an earlier error panel.
		showStatus(LoadStatus.STATUS_LOADING);
		MarketBindCheckRequest request = new MarketBindCheckRequest(context, new MarketBindSuccessListener(this), new MarketBindErrorListener(this));
		request.setTag(this);
		requestQueue.add(request);
	}
	
	private final String className = MarketBindActivity.class.getSimpleName();
}
