/*
 * Removes one passenger from the fragment's selected customers. It clears the item's selected
 * flag, removes it from the selection, redraws both customer lists and then recomputes the price
 * text, so the price reflects the smaller selection.
 */
package com.quaverex.wxb.ui;

import android.view.View;

import com.quaverex.wxb.config.Passenger;

class ItemRemoveClickListener implements View.OnClickListener {
    final CustomerListAdapter2 adapter;
    final Passenger item;

    ItemRemoveClickListener(CustomerListAdapter2 adapter1, Passenger passenger) {
        adapter = adapter1;
        item = passenger;
    }

    public void onClick(View view) {
        item.setSelected(false);
        adapter.fragment.selectedCustomers.remove(item);
        adapter.fragment.insuranceCustomerAdapter.notifyDataSetChanged();
        adapter.fragment.customerAdapter.notifyDataSetChanged();
        adapter.fragment.refreshPriceText();
    }
}
