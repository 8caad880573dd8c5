/*
 * Shows account detail records ten per page. The first page loads in onCreate, and pulling at the
 * end asks for the next page worked out from the record count. The listeners fill records and the
 * adapter. Requests still pending are cancelled on destroy.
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
import com.quaverex.wxb.adapter.MoneyRecordAdapter;
import com.quaverex.wxb.api.MoneyDetailRequest;
import com.quaverex.wxb.config.BalanceRecord;
import com.quaverex.wxb.ui.base.BaseActivity;

import java.util.ArrayList;

public class BalanceDetailActivity extends BaseActivity {
     PullToRefreshListView listView;
     private RequestQueue requestQueue;
     ArrayList<BalanceRecord> records = new ArrayList<BalanceRecord>();
     MoneyRecordAdapter adapter;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_balance_detail);
		((TextView)findViewById(R.id.title)).setText("账户明细");
		requestQueue = MyApplication.getRequestQueue();
		
		listView = (PullToRefreshListView) findViewById(R.id.listview);
		// Only a pull at the end is possible, so later calls use loadRecords(false), while
		// onCreate loads the first page.
		listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		adapter = new MoneyRecordAdapter(context, records);
		listView.setAdapter(adapter);
		listView.setOnRefreshListener(new BalanceDetailRefreshListener(this));
		loadRecords(true);
	}

	@Override
	public void onDestroy() {
		if (requestQueue != null) {
			// Cancelling by tag stops the list listeners from running after the activity is gone.
			requestQueue.cancelAll(this);
		}
		super.onDestroy();
	}

	private int getPageCount() {
		// 25 records round up to 3, so the next request asks for page 3.
		return (int)Math.ceil(records.size() / 10.0);
	}
	
	final void loadRecords(boolean isRefreshByTop) {
		int page = isRefreshByTop ? 0 : getPageCount();
		MoneyDetailRequest request = new MoneyDetailRequest(context, page, 10,
				new BalanceListListener(this, isRefreshByTop),
				new BalanceErrorListener2(this));
		// The tag ties the request to this activity for cancelAll.
		request.setTag(this);
		requestQueue.add(request);
	}
}
