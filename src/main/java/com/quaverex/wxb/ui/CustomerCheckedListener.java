/*
 * Leaves at most one customer in the fragment's selectedCustomers after each toggle change. Every
 * customer already there is deselected and the list is cleared before the toggled customer is
 * applied.
 */
package com.quaverex.wxb.ui;

import android.widget.CompoundButton;

import com.quaverex.wxb.config.Passenger;

class CustomerCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final CustomerToggleAdapter adapter;
    final Passenger customer;

    CustomerCheckedListener(CustomerToggleAdapter adapter, Passenger customer) {
        this.adapter = adapter;
        this.customer = customer;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        for (Passenger c :
                this.adapter.fragment.selectedCustomers) {
            c.setSelected(false);
        }

        this.adapter.fragment.selectedCustomers.clear();

        this.customer.setSelected(isChecked);

        if (isChecked) {
            this.adapter.fragment.selectedCustomers.add(this.customer);
        } else {
            this.adapter.fragment.selectedCustomers.remove(this.customer);
        }

        // Redraws the selected list and updates the fragment's button, then redraws the toggles so
        // a previously selected tag shows unchecked. For example, with A selected, checking B
        // leaves only B.
        this.adapter.fragment.selectedAdapter.notifyDataSetChanged();

        this.adapter.fragment.updateButtonState();

        this.adapter.notifyDataSetChanged();
    }
}
