/*
 * Loads the customer list into ChargeInsuranceSelectCustomerFragment and preselects the first
 * entry. It then refreshes both adapters and the summary so all three reflect the new data.
 */
package com.quaverex.wxb.ui;

import java.util.ArrayList;

import com.android.volley.Response;
import com.quaverex.wxb.config.Passenger;

class CustomerListListener implements Response.Listener<ArrayList<Passenger>> {
    private final ChargeInsuranceSelectCustomerFragment fragment;

    CustomerListListener(ChargeInsuranceSelectCustomerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(ArrayList<Passenger> passengers) {

        fragment.customers.clear();
        fragment.customers.addAll(passengers);
        // An empty reply leaves nothing selected. Otherwise the first customer is flagged and
        // added to selectedCustomers.
        if (fragment.customers.size() >= 1) {
            fragment.customers.get(0).setSelected(true);
            fragment.selectedCustomers.add(fragment.customers.get(0));
        }
        fragment.customerAdapter.notifyDataSetChanged();
        fragment.selectedCustomerAdapter.notifyDataSetChanged();
        fragment.refreshSummary();
    }
}
