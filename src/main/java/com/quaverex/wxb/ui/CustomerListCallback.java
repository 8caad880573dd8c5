/*
 * Handles a successful passenger-list response. The fragment's customerList is refilled in place,
 * the selection is reset to the first passenger, and then both adapters and the price text are
 * refreshed.
 */
package com.quaverex.wxb.ui;

import com.android.volley.Response;
import com.quaverex.wxb.config.Passenger;

import java.util.ArrayList;

class CustomerListCallback implements Response.Listener<ArrayList<Passenger>> {

    final FreeInsuranceSelectCustomerFragment fragment;

    CustomerListCallback(FreeInsuranceSelectCustomerFragment freeInsuranceSelectCustomerFragment) {
        fragment = freeInsuranceSelectCustomerFragment;
    }

    @Override
    public void onResponse(ArrayList<Passenger> passengers) {
        // The list is cleared and refilled rather than replaced, so any adapter holding this same
        // list object sees the new contents.
        fragment.customerList.clear();
        fragment.customerList.addAll(passengers);
        fragment.selectedCustomers.clear();
        // Example: a response [P1, P2] flags P1 and sets selectedCustomers to [P1]. An empty
        // response leaves nothing selected.
        if (fragment.customerList.size() >= 1) {
            ((Passenger) fragment.customerList.get(0)).setSelected(true);
            fragment.selectedCustomers.add(fragment.customerList.get(0));
        }
        fragment.customerAdapter.notifyDataSetChanged();
        fragment.insuranceCustomerAdapter.notifyDataSetChanged();
        fragment.refreshPriceText();
    }
}
