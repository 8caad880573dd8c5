/*
 * Lists the user's insured persons, loaded with InsuredPersonListRequest, and keeps the list
 * current through EventBus ProductEntry events whose index means add (1), delete (2) or modify
 * (3). The activity registers with EventBus in onCreate and unregisters in onDestroy, where it
 * also cancels its tagged requests. The batch-select toggle starts hidden, is shown by an add
 * event, and is unchecked and hidden again when a delete empties the list. The add button opens
 * AddOrModifyCustomerActivity, and tapping the no-network panel goes through its own click
 * listener.
 */
package com.quaverex.wxb.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ToggleButton;

import com.android.volley.RequestQueue;
import com.quaverex.wxb.MyApplication;
import com.quaverex.wxb.R;
import com.quaverex.wxb.adapter.CustomerAdapter;
import com.quaverex.wxb.api.InsuredPersonListRequest;
import com.quaverex.wxb.config.LoadStatus;
import com.quaverex.wxb.config.Passenger;
import com.quaverex.wxb.event.ProductEntry;
import com.quaverex.wxb.ui.base.BaseActivity;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.Iterator;

/** 被保人列表 */
public class CustomerListActivity extends BaseActivity implements
		View.OnClickListener {

	private ViewGroup noNetworkLayout;
	private ViewGroup loadingLayout;
	private ViewGroup contentLayout;

	ToggleButton batchToggle;
	private ListView customerListView;
	Button addButton;
	CustomerAdapter customerAdapter;
	/** 被保人列表的数据源 */
	ArrayList<Passenger> customers = new ArrayList<Passenger>();
	RequestQueue requestQueue;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_customer_list);
		requestQueue = MyApplication.getRequestQueue();

		noNetworkLayout = (ViewGroup) findViewById(R.id.layout_no_network);
		loadingLayout = (ViewGroup) findViewById(R.id.layout_loading_2);
		contentLayout = (ViewGroup) findViewById(R.id.layout_content);
		batchToggle = (ToggleButton) findViewById(R.id.batch_select_button);
		customerListView = (ListView) findViewById(R.id.listview_customers);
		addButton = (Button) findViewById(R.id.add_button);

		// Stays hidden until an add event puts at least one entry in the list.
		batchToggle.setVisibility(View.INVISIBLE);
		batchToggle
				.setOnCheckedChangeListener(new CustomerListCheckedListener(
						this));

		customerAdapter = new CustomerAdapter(context, customers);
		customerListView.setAdapter(customerAdapter);
		customerAdapter
				.setListener(new CustomerListItemListener(this));

		addButton.setOnClickListener(this);

		noNetworkLayout.setOnClickListener(new CustomerListClickListener(this));

		// Pairs with unregister in onDestroy; without that, events would keep reaching the
		// activity after it is gone.
		EventBus.getDefault().register(this);

		loadCustomers();

	}

	@Override
	public void onDestroy() {
		EventBus.getDefault().unregister(this);
		if (requestQueue != null) {
			requestQueue.cancelAll(this);
		}
		super.onDestroy();
	}

	final void showStatus(LoadStatus status) {
		switch (status) {
		case STATUS_LOADING:
			loadingLayout.setVisibility(View.VISIBLE);
			contentLayout.setVisibility(View.GONE);
			noNetworkLayout.setVisibility(View.GONE);
			break;
		case STATUS_GOT_DATA:
			loadingLayout.setVisibility(View.GONE);
			contentLayout.setVisibility(View.VISIBLE);
			noNetworkLayout.setVisibility(View.GONE);
			break;
		case STATUS_NO_NETWORK:
			loadingLayout.setVisibility(View.GONE);
			contentLayout.setVisibility(View.GONE);
			noNetworkLayout.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}

	}

	final void loadCustomers() {
		// Shows the loading panel on each call, hiding any content until showStatus is called
		// again.
		showStatus(LoadStatus.STATUS_LOADING);
		InsuredPersonListRequest request = new InsuredPersonListRequest(context,
				new CustomerListResponseListener(this),
				new CustomerListNetworkErrorListener(this));
		request.setTag(this);
		requestQueue.add(request);
	}

	@Subscribe
	public void onEvent(ProductEntry entry) {
		switch (entry.getIndex()) {
		// 新增
		case 1:
			Passenger newPassenger = entry.getProduct();
			customers.add(newPassenger);
			if (customers.size() > 0) {
				batchToggle.setVisibility(View.VISIBLE);
			}
			customerAdapter.notifyDataSetChanged();
			break;
		// 删除
		case 2:
			Passenger delPassenger = entry.getProduct();
			Iterator<Passenger> deleteIterator = customers.iterator();
			while (deleteIterator.hasNext()) {
				Passenger item = deleteIterator.next();
				// Only the first entry with a matching customer id is removed.
				if (item.getCustomerId() == delPassenger.getCustomerId()) {
					deleteIterator.remove();
					customerAdapter.notifyDataSetChanged();
					break;
				}
			}
			if (customers.size() == 0) {
				// setChecked(false) fires the checked-change listener if the toggle was on, before
				// the toggle is hidden.
				batchToggle.setChecked(false);
				batchToggle.setVisibility(View.INVISIBLE);
			}
			break;
		// 修改
		case 3:
			Passenger modPassenger = entry.getProduct();
			for (Iterator<Passenger> iterator = customers.iterator(); iterator
					.hasNext();) {
				Passenger item = iterator.next();
				if (item.getCustomerId() == modPassenger.getCustomerId()) {
					// Copies into the existing object, so the adapter keeps the same reference and
					// only needs a refresh; only the first match is updated.
					item.copy(modPassenger);
					customerAdapter.notifyDataSetChanged();
					break;
				}
			}
			break;

		default:
			break;
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 新增被保人
		case R.id.add_button:
			startActivity(new Intent(context,
					AddOrModifyCustomerActivity.class));
			break;
		default:
			break;
		}
	}

}
