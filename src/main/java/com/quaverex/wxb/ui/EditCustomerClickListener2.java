/*
 * Opens AddOrModifyCustomerActivity for the tapped passenger, started from the adapter's context.
 */
package com.quaverex.wxb.ui;

import android.content.Intent;
import android.view.View;

import com.quaverex.wxb.config.Passenger;

class EditCustomerClickListener2 implements View.OnClickListener {

    final CustomerListAdapter2 adapter;
    final Passenger customer;

    EditCustomerClickListener2(CustomerListAdapter2 customerListAdapter2, Passenger customer2) {
        adapter = customerListAdapter2;
        customer = customer2;
    }

    @Override
    public void onClick(final View v) {
        final Intent intent = new Intent(adapter.context,
                AddOrModifyCustomerActivity.class);
        // This putExtra overload compiles only if Passenger is Parcelable or Serializable. The
        // receiving screen reads the passenger under the "extra_customer" key.
        intent.putExtra("extra_customer",
                customer);
        adapter.context.startActivity(intent);
    }
}
