/*
 * Handles a row's remove icon. It deselects the customer, drops it from the fragment's
 * selectedCustomers, redraws both the selected and the customer list adapters and refreshes the
 * button state, so the selection flag and the list stay in step.
 */
package com.quaverex.wxb.ui;

import android.view.View;

import com.quaverex.wxb.config.Passenger;

class RemoveCustomerClickListener implements View.OnClickListener {
    final CustomerListAdapter adapter;
    final Passenger customer;

    RemoveCustomerClickListener(CustomerListAdapter adapter, Passenger customer) {
        this.adapter = adapter;
        this.customer = customer;
    }

    @Override
    public void onClick(View view) {
        this.customer.setSelected(false);
        this.adapter.fragment.selectedCustomers.remove(this.customer);
        this.adapter.fragment.selectedAdapter.notifyDataSetChanged();
        this.adapter.fragment.customerListAdapter.notifyDataSetChanged();
        this.adapter.fragment.updateButtonState();
    }
}
