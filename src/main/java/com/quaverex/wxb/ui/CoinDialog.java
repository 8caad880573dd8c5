/*
 * Shows a borderless dialog that displays the given amount as a coin gain. When a login-state
 * event reaches onEvent while the account is logged in, it queues an insurance profile request on
 * the app's shared request queue.
 */
package com.quaverex.wxb.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.quaverex.wxb.MyApplication;
import com.quaverex.wxb.R;
import com.quaverex.wxb.config.LoginState;
import com.quaverex.wxb.account.AccountManager;
import com.quaverex.wxb.api.InsuranceProfileRequest;

import de.greenrobot.event.Subscribe;

public class CoinDialog extends Dialog {

	public CoinDialog(Context context , String amount) {
		super(context, R.style.no_shadow_dialog);

		this.amount = amount;
	}

	private TextView amountView;

	private final String amount;
	private Context context;
	private RequestQueue requestQueue;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		context = getContext();
		super.onCreate(savedInstanceState);

		// loadCoinData uses this queue, so onCreate must have run before any login event is
		// handled.
		requestQueue = MyApplication.getRequestQueue();

		setContentView(R.layout.widget_cash_coin);

		amountView = (TextView) findViewById(R.id.text_coin_amount);

		// A char plus a String gives a String, so an amount of "5" shows as "+5元".
		amountView.setText('+' + amount + "元");
	}

	@Subscribe
	public void onEvent(LoginState loginState) {
		if (AccountManager.getInstance().isLoggedIn()) {
			loadCoinData();
		}
	}

	private void loadCoinData() {
		InsuranceProfileRequest request = new InsuranceProfileRequest(context, null, null);
		requestQueue.add(request);
	}

}
