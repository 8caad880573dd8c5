/*
 * Lists reported places for the current city in a pull-to-refresh list that asks for ten entries
 * per request, with showStatus switching between a loading panel, the content and a network-error
 * panel. onCreate wires the views and makes the first request with loadData(true); pull gestures
 * go to PullRefreshListener, and taps on the error panel go to RefreshClickListener. Each request
 * hands its firstFlag, together with this activity, to ActivityPageResponseListener. items is the
 * list the adapter draws from. updateEmptyView installs a "no content" placeholder while items is
 * empty.
 */
package com.quaverex.wxb.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.quaverex.wxb.MyApplication;
import com.quaverex.wxb.R;
import com.quaverex.wxb.adapter.ReportListAdapter;
import com.quaverex.wxb.api.PunishFeedRequest;
import com.quaverex.wxb.config.AppConstants;
import com.quaverex.wxb.config.LoadStatus;
import com.quaverex.wxb.config.SceneInfo;
import com.quaverex.wxb.ui.base.BaseFragmentActivity;
import com.quaverex.wxb.view.LoadingView;

import java.util.ArrayList;

public class MarkerMapOfListModeActivity extends BaseFragmentActivity implements OnClickListener {

	/** 下拉刷新ListView **/
	PullToRefreshListView listView;

	ReportListAdapter adapter;

	Context context;

	/**
	 * Backing list shared with the adapter; its size decides both whether the loading panel shows
	 * and the page count sent with later requests.
	 */
	ArrayList<SceneInfo> items = new ArrayList<SceneInfo>();

	private com.android.volley.RequestQueue requestQueue;

	/** 网络异常提示Container **/
	private ViewGroup networkErrorView;
	/** 数据加载中 **/
	private LoadingView loadingView;
	/** 内容区 **/
	private ViewGroup contentView;

	private TextView settingsButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_markermap_listmode);

		context = this;

		networkErrorView = (ViewGroup) findViewById(R.id.network_error);

		loadingView = (LoadingView) findViewById(R.id.loading_view);

		contentView = (ViewGroup) findViewById(R.id.content_container);

		networkErrorView.setOnClickListener(new RefreshClickListener(this));

		listView = (PullToRefreshListView) findViewById(R.id.lv_report);

		settingsButton = (TextView) findViewById(R.id.settings_button);
		settingsButton.setOnClickListener(this);
		// 初始化listview模式
		listView.setMode(Mode.BOTH);

		adapter = new ReportListAdapter(context, items);

		requestQueue = MyApplication.getRequestQueue();

		listView.setAdapter(adapter);

		listView.setOnRefreshListener(new PullRefreshListener(this));

		loadData(true);
	}

	// 显示StatusView
	void showStatus(LoadStatus status) {
		// Each handled status makes exactly one of the three panels visible; any other status
		// leaves them as they are.
		switch (status) {
		case STATUS_LOADING:
			loadingView.setVisibility(View.VISIBLE);
			contentView.setVisibility(View.GONE);
			networkErrorView.setVisibility(View.GONE);
			break;

		case STATUS_GOT_DATA:
			loadingView.setVisibility(View.GONE);
			contentView.setVisibility(View.VISIBLE);
			networkErrorView.setVisibility(View.GONE);
			break;

		case STATUS_NO_NETWORK:
			loadingView.setVisibility(View.GONE);
			contentView.setVisibility(View.GONE);
			networkErrorView.setVisibility(View.VISIBLE);
			break;

		default:
			break;
		}
	}

	/**
	 * Number of ten-item pages already held, rounded up: 25 items give ceil(2.5) = 3, and 0 items
	 * give 0.
	 */
	private int getPageCount() {
		return (int) Math.ceil(items.size() / (double) 10);
	}

	void loadData(boolean firstFlag) {

		// The full-screen loading panel appears only when nothing is loaded yet, so loading more
		// keeps the current list on screen.
		if (items.size() == 0) {
			showStatus(LoadStatus.STATUS_LOADING);
		}

		int offset = 0;

		// A first load always sends offset 0; a later load sends the page count, so after 20 items
		// the request carries "2".
		if (!firstFlag) {

			offset = getPageCount();
		}

		PunishFeedRequest request = new PunishFeedRequest(context, "10",
				AppConstants.city, offset + "", new ActivityPageResponseListener(this, firstFlag),
				new ActivityPageErrorListener(this));
		// The tag is this activity, so cancelAll(this) on the shared queue would remove only this
		// screen's requests.
		request.setTag(this);
		requestQueue.add(request);
	}

	/**
	 * 更新未找到内容状态提示
	 */
	final void updateEmptyView() {
		// The placeholder is built once, only while items is empty and no empty view is set yet;
		// after that, repeated calls change nothing.
		if (items.size() <= 0) {
			if (((ListView) listView.getRefreshableView()).getEmptyView() == null) {
				LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				View emptyView = inflater.inflate(R.layout.xlistview_empty_layout, listView, false);
				listView.setEmptyView(emptyView);
				TextView textView = (TextView) emptyView.findViewById(R.id.tips);
				textView.setText("当前没有任何相关信息");
			}
		}
	}

	@Override
	public void onClick(View v) {
		// Only the settings button is handled here, and it opens SettingsActivity.
		switch (v.getId()) {
		case R.id.settings_button:
			startActivity(new Intent(this.context, SettingsActivity.class));
			break;
		}
	}

}
