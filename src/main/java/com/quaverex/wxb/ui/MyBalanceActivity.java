/*
 * The wallet screen. It shows the balance and coins kept on the account, not the values in the
 * profile response. A profile request runs on create and again on each return to the screen. Both
 * requests carry this activity as listener and tag. Its three rows open the balance detail, the
 * coin detail and the withdrawal.
 */
package com.quaverex.wxb.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.quaverex.wxb.MyApplication;
import com.quaverex.wxb.R;
import com.quaverex.wxb.account.AccountManager;
import com.quaverex.wxb.api.InsuranceProfile;
import com.quaverex.wxb.api.InsuranceProfileRequest;
import com.quaverex.wxb.config.UserInfo2;
import com.quaverex.wxb.ui.base.BaseActivity;
import com.quaverex.wxb.util.IntentNavigator;
import com.quaverex.wxb.util.ToastUtil;

/**
 * The wallet: balance and coins from the profile, reloaded on return to this screen, with the
 * balance detail, coin detail and withdrawal.
 */
public class MyBalanceActivity extends BaseActivity implements View.OnClickListener, Response.Listener<InsuranceProfile> {
	private RequestQueue requestQueue;
	private TextView balanceText, coinText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_balance);
		((TextView) findViewById(R.id.title)).setText("我的余额");
		balanceText = (TextView) findViewById(R.id.balance_text);
		coinText = (TextView) findViewById(R.id.coin_text);
		findViewById(R.id.balance_detail).setOnClickListener(this);
		findViewById(R.id.coin_detail).setOnClickListener(this);
		findViewById(R.id.withdraw_button).setOnClickListener(this);
		requestQueue = MyApplication.getRequestQueue();
		// Calling the listener with null shows the account's stored values at once, before any
		// request answers.
		onResponse(null);
		// The first load and a later reload get different error listeners.
		loadBalance(new BalanceErrorListener(this));
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// onRestart runs when the screen comes back from being stopped, for example after
		// returning from withdrawal, so the amounts are fetched again.
		loadBalance(new BalanceRefreshErrorListener(this));
	}

	@Override
	protected void onDestroy() {
		// Cancels the profile requests tagged in loadBalance.
		requestQueue.cancelAll(this);
		super.onDestroy();
	}

	private void loadBalance(Response.ErrorListener errorListener) {
		InsuranceProfileRequest request = new InsuranceProfileRequest(context, this, errorListener);
		request.setTag(this);
		requestQueue.add(request);
	}

	/** Shows the balance and coins that the profile copied into the account. */
	@Override
	public void onResponse(InsuranceProfile profile) {
		// The profile argument is not read, so a null argument works the same. With no user, both
		// texts keep their current content.
		UserInfo2 user = AccountManager.getInstance().getUserInfo();
		if (user != null) {
			// The balance gets the 元 suffix; the coins share the same formatter but have no unit.
			balanceText.setText(ToastUtil.formatPrice(user.getBalance()) + "元");
			coinText.setText(ToastUtil.formatPrice(user.getCoins()));
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.balance_detail:
			startActivity(new Intent(context, BalanceDetailActivity.class));
			break;
		case R.id.coin_detail:
			startActivity(new Intent(context, CoinDetailActivity.class));
			break;
		case R.id.withdraw_button:
			IntentNavigator.openWithdraw(context);
			break;
		}
	}
}
