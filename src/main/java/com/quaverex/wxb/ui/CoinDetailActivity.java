/*
 * A paged list of the user's coin records. The list object is shared with the adapter, so the
 * response listener fills it in place. The current page number comes from how many records are
 * already listed. Requests carry the activity as their tag, so destroying the activity cancels
 * them.
 */
package com.quaverex.wxb.ui;

import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.quaverex.wxb.MyApplication;
import com.quaverex.wxb.R;
import com.quaverex.wxb.adapter.DateCountAdapter;
import com.quaverex.wxb.api.CoinDetailRequest;
import com.quaverex.wxb.model.DateCount;
import com.quaverex.wxb.ui.base.BaseActivity;

import java.util.ArrayList;

/**
 * The user's coin records, pages of ten; pull down reloads, pull up loads the next page.
 */
public class CoinDetailActivity extends BaseActivity {
	PullToRefreshListView pullListView;
	ArrayList<DateCount> coinDetails = new ArrayList<DateCount>();
	DateCountAdapter adapter;
	private RequestQueue requestQueue;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The no-title feature has to be requested before the content view is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_balance_detail);
		((TextView) findViewById(R.id.title)).setText("金币明细");
		requestQueue = MyApplication.getRequestQueue();
		pullListView = (PullToRefreshListView) findViewById(R.id.listview);
		// BOTH allows pulling at either end; the refresh listener decides between reload and next
		// page.
		pullListView.setMode(PullToRefreshBase.Mode.BOTH);
		adapter = new DateCountAdapter(context, coinDetails);
		pullListView.setAdapter(adapter);
		pullListView.setOnRefreshListener(new CoinDetailRefreshListener(this));
		// The first load is a refresh, so it starts at page 0.
		loadCoinDetails(true);
	}

	@Override
	protected void onDestroy() {
		// Cancels every request tagged with this activity, so no response arrives after the screen
		// is gone.
		requestQueue.cancelAll(this);
		super.onDestroy();
	}

	final void loadCoinDetails(boolean refresh) {
		// The next page is the count divided by ten, rounded up: 20 records ask for page 2, and 25
		// records ask for page 3.
		int page = refresh ? 0 : (int) Math.ceil(coinDetails.size() / 10.0);
		CoinDetailRequest request = new CoinDetailRequest(context, page, 10,
				new CoinDetailResponseListener(this, refresh), new CoinDetailErrorListener(this));
		// The tag is what cancelAll in onDestroy matches.
		request.setTag(this);
		requestQueue.add(request);
	}
}
