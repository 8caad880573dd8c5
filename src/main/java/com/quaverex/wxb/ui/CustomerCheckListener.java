/*
 * Keeps at most one passenger selected in the toggle list. Each check change clears the fragment's
 * shared selectedCustomers list and the flags on its members, records the new choice, and then
 * redraws both passenger lists and the price text.
 */
package com.quaverex.wxb.ui;

import android.widget.CompoundButton;

import com.quaverex.wxb.config.Passenger;

class CustomerCheckListener implements CompoundButton.OnCheckedChangeListener {

    final CustomerToggleAdapter2 adapter;
    final Passenger customer;

    CustomerCheckListener(CustomerToggleAdapter2 customerToggleAdapter2, Passenger customer2) {
        adapter = customerToggleAdapter2;
        customer = customer2;
    }

    @Override
    public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
        // only one customer can be selected at a time
        for (final Passenger c : adapter.fragment.selectedCustomers) {
            c.setSelected(false);
        }
        adapter.fragment.selectedCustomers.clear();
        // Example: if A is selected and B is checked, A is unflagged, the list is emptied and it
        // ends as [B]. Unchecking B instead leaves the list empty.
        customer.setSelected(isChecked);
        if (isChecked) {
            adapter.fragment.selectedCustomers.add(customer);
        } else {
            adapter.fragment.selectedCustomers.remove(customer);
        }
        // The fragment's insurance customer list and price text are refreshed from the new
        // selection. Notifying this adapter redraws the previously checked toggle as unchecked.
        adapter.fragment.insuranceCustomerAdapter.notifyDataSetChanged();
        adapter.fragment.refreshPriceText();
        adapter.notifyDataSetChanged();
    }
}
