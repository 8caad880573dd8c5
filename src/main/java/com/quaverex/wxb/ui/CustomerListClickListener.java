/*
 * Click handler that asks the activity to load its customer list again.
 */
package com.quaverex.wxb.ui;

import android.view.View;

class CustomerListClickListener implements View.OnClickListener {
    private final CustomerListActivity activity;

    CustomerListClickListener(CustomerListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadCustomers();
    }
}
