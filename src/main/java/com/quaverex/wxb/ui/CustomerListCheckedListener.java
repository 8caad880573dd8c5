/*
 * Toggles the customer list between two adapter modes: checked hides the add button and sets mode
 * 2, unchecked shows it and sets mode 1.
 */
package com.quaverex.wxb.ui;

import android.view.View;
import android.widget.CompoundButton;

class CustomerListCheckedListener implements CompoundButton.OnCheckedChangeListener {
    private final CustomerListActivity activity;

    CustomerListCheckedListener(CustomerListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            activity.addButton.setVisibility(View.GONE);
            activity.customerAdapter.setMode(2);
            // The adapter must be notified so the rows already shown redraw in the new mode.
            activity.customerAdapter.notifyDataSetChanged();
        } else {
            activity.addButton.setVisibility(View.VISIBLE);
            activity.customerAdapter.setMode(1);
            activity.customerAdapter.notifyDataSetChanged();
        }
    }
}
