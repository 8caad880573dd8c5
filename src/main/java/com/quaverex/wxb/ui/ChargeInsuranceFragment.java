/*
 * Once the view exists, onViewInflated wires the adapter over the products list and starts the
 * first load through onAction. onAction shows the loading view and queues a SelectionListRequest
 * tagged with this fragment; its callbacks receive the fragment. The no-network view's click
 * listener gets the fragment as well, for a retry. onDestroyView cancels every request carrying
 * that tag.
 */
package com.quaverex.wxb.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.android.volley.RequestQueue;
import com.quaverex.wxb.MyApplication;
import com.quaverex.wxb.R;
import com.quaverex.wxb.adapter.InsuranceListAdapter;
import com.quaverex.wxb.api.SelectionListRequest;
import com.quaverex.wxb.config.InsuranceProduct;
import com.quaverex.wxb.config.LoadStatus;
import com.quaverex.wxb.ui.base.BaseTabFragment;

import java.util.ArrayList;

/**
 * The list of plans on sale; a tap on the no-network view loads it again.
 */
public class ChargeInsuranceFragment extends BaseTabFragment {
    /**
     * Handed to the adapter at creation; this class never replaces the list object.
     */
    ArrayList<InsuranceProduct> products = new ArrayList<InsuranceProduct>();
    InsuranceListAdapter adapter;
    private RequestQueue requestQueue;
    private View listView, loadingView, noNetworkView;

    public ChargeInsuranceFragment() {
        super(R.layout.fragment_charge_insurance);
    }

    @Override
    protected void onViewInflated(View view, Bundle savedInstanceState) {
        requestQueue = MyApplication.getRequestQueue();
        listView = view.findViewById(R.id.listview);
        loadingView = view.findViewById(R.id.loading_layout);
        noNetworkView = view.findViewById(R.id.no_network);
        adapter = new InsuranceListAdapter(activity, products);
        ((ListView) listView).setAdapter(adapter);
        noNetworkView.setOnClickListener(new ChargeInsuranceClickListener(this));
        // The first load starts as soon as the views and the adapter are in place.
        onAction();
    }

    @Override
    public void onDestroyView() {
        // requestQueue is set only in onViewInflated, so it is still null if the view is torn down
        // before that runs.
        if (requestQueue != null) {
            requestQueue.cancelAll(this);
        }
        super.onDestroyView();
    }

    final void onAction() {
        // Loading is shown before the request is queued, so the answer or the error always
        // replaces it.
        showLoadStatus(LoadStatus.STATUS_LOADING);
        SelectionListRequest request = new SelectionListRequest(activity, false,
                new ChargeInsuranceListCallback(this), new ChargeInsuranceErrorListener2(this));
        request.setTag(this);
        requestQueue.add(request);
    }

    final void showLoadStatus(LoadStatus status) {
        // Exactly one of the three views is visible for LOADING, NO_NETWORK or GOT_DATA; any other
        // status hides all three.
        loadingView.setVisibility(status == LoadStatus.STATUS_LOADING ? View.VISIBLE : View.GONE);
        noNetworkView.setVisibility(status == LoadStatus.STATUS_NO_NETWORK ? View.VISIBLE : View.GONE);
        listView.setVisibility(status == LoadStatus.STATUS_GOT_DATA ? View.VISIBLE : View.GONE);
    }
}
