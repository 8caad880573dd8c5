/*
 * Opens AddOrModifyCustomerActivity for the row's Passenger, passing the Passenger under
 * "extra_customer" and starting the activity from the adapter's context.
 */
package com.quaverex.wxb.ui;

import android.content.Intent;
import android.view.View;

import com.quaverex.wxb.config.Passenger;

class EditCustomerClickListener implements View.OnClickListener {
    final CustomerListAdapter adapter;
    final Passenger customer;

    EditCustomerClickListener(CustomerListAdapter adapter, Passenger customer) {
        this.adapter = adapter;
        this.customer = customer;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.adapter.context, AddOrModifyCustomerActivity.class);
        // Putting an object extra requires Passenger to be Serializable or Parcelable.
        intent.putExtra("extra_customer", this.customer);
        this.adapter.context.startActivity(intent);
    }
}
