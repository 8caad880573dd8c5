/*
 * Shows one tab's orders in a pull-to-refresh list, paged ten at a time. The tab index travels in
 * the arguments bundle under which_tab and goes into each OrderListRequest. The load and error
 * listeners receive the refresh flag and fill the shared orders list. When no orders come back,
 * showEmptyView installs a note with a button, and adjustListHeight sizes the list for a scrolling
 * parent.
 */
package com.quaverex.wxb.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.android.volley.RequestQueue;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.quaverex.wxb.MyApplication;
import com.quaverex.wxb.R;
import com.quaverex.wxb.adapter.PolicyListAdapter;
import com.quaverex.wxb.api.OrderListRequest;
import com.quaverex.wxb.config.InsuranceOrder;
import com.quaverex.wxb.ui.base.BaseFragment;

import java.util.ArrayList;

/** One tab of the order pager: a page-wise list of the user's orders for that tab. */
public class OrderListFragment extends BaseFragment {

	private static final int PAGE_SIZE = 10;

	PullToRefreshListView listView;
	PolicyListAdapter adapter;
	ArrayList<InsuranceOrder> orders = new ArrayList<InsuranceOrder>();
	private RequestQueue requestQueue;

	/**
	 * Needed to recreate the fragment from saved state; the arguments then come back from the
	 * bundle.
	 */
	public OrderListFragment() {
	}

	public OrderListFragment(int whichTab) {
		Bundle args = new Bundle();
		args.putInt("which_tab", whichTab);
		setArguments(args);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		context = getActivity();
		requestQueue = MyApplication.getRequestQueue();
		View view = inflater.inflate(R.layout.fragment_order_list, container, false);
		listView = (PullToRefreshListView) view.findViewById(R.id.lv_orders);
		listView.setMode(Mode.BOTH);
		adapter = new PolicyListAdapter(context, orders);
		listView.setAdapter(adapter);
		listView.setOnRefreshListener(new OrderListRefreshListener(this));
		// The first page starts loading with the view, showing the refresh indicator because no
		// pull started it.
		loadOrders(true, false);
		return view;
	}

	@Override
	public void onDestroyView() {
		// Drops every request still queued under this fragment's tag.
		requestQueue.cancelAll(this);
		super.onDestroyView();
	}

	/**
	 * @param refresh true reloads the first page, false appends the next one
	 * @param pulled  true when the list's own pull started the load and its indicator shows already
	 */
	final void loadOrders(boolean refresh, boolean pulled) {
		if (!pulled) {
			listView.setRefreshing(false);
		}
		// Whole pages already loaded give the next page: 20 orders ask for page 2, none for page
		// 0.
		int pn = refresh ? 0 : (orders.size() + PAGE_SIZE - 1) / PAGE_SIZE;
		// Without arguments, as after the no-argument constructor, the tab is 0.
		int whichTab = getArguments() == null ? 0 : getArguments().getInt("which_tab");
		OrderListRequest request = new OrderListRequest(context, whichTab, pn,
				new OrderListLoadListener(this, refresh), new OrderListErrorListener(this, refresh));
		request.setTag(this);
		requestQueue.add(request);
	}

	/** An empty list shows a note with a button that leads to the plans. */
	final void showEmptyView() {
		ListView list = listView.getRefreshableView();
		// Installed once; an existing empty view is kept.
		if (orders.size() == 0 && list.getEmptyView() == null) {
			View empty = LayoutInflater.from(context).inflate(R.layout.empty_inactive_insurance, listView, false);
			empty.findViewById(R.id.btn_order).setOnClickListener(new OrderListClickListener(this));
			listView.setEmptyView(empty);
		}
	}

	/** Inside a parent that scrolls, the list is as tall as its rows so none is cut off. */
	final void adjustListHeight() {
		ListView list = listView.getRefreshableView();
		int height = 0;
		for (int i = 0; i < adapter.getCount(); i++) {
			View row = adapter.getView(i, null, list);
			// Each row is measured no wider than the list and as tall as it needs, as the list
			// would lay it out.
			row.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.AT_MOST),
					View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
			// Every row adds its divider too: three 100 px rows with 2 px dividers give 306 px.
			height += row.getMeasuredHeight() + list.getDividerHeight();
		}
		list.setMinimumHeight(height);
	}
}
