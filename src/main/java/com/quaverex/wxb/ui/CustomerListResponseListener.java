/*
 * Success callback for the customer list request: marks data as loaded, reveals the batch toggle
 * when customers came back, and replaces the activity's list with the response.
 */
package com.quaverex.wxb.ui;

import android.view.View;

import com.android.volley.Response;
import com.quaverex.wxb.config.LoadStatus;
import com.quaverex.wxb.config.Passenger;

import java.util.ArrayList;

class CustomerListResponseListener implements Response.Listener<ArrayList<Passenger>> {
    private final CustomerListActivity activity;

    CustomerListResponseListener(CustomerListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(ArrayList<Passenger> response) {
        activity.showStatus(LoadStatus.STATUS_GOT_DATA);
        // An empty response leaves the toggle's visibility as it was.
        if(response.size() > 0){
            activity.batchToggle.setVisibility(View.VISIBLE);
        }
        activity.customers.clear();
        activity.customers.addAll(response);
        activity.customerAdapter.notifyDataSetChanged();
    }
}
