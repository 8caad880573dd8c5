/*
 * Opens AddOrModifyCustomerActivity for the tapped customer. It passes the Passenger as the
 * "extra_customer" extra and launches from the adapter's context.
 */
package com.quaverex.wxb.adapter;

import android.content.Intent;
import android.view.View;

import com.quaverex.wxb.config.Passenger;
import com.quaverex.wxb.ui.AddOrModifyCustomerActivity;

class CustomerClickListener implements View.OnClickListener {
	
	final CustomerAdapter outer;
	final Passenger customer;
	
	CustomerClickListener(CustomerAdapter outer, Passenger customer) {
		this.outer = outer;
		this.customer = customer;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(outer.context, AddOrModifyCustomerActivity.class);
		// This putExtra overload compiles only because Passenger is Serializable or Parcelable.
		intent.putExtra("extra_customer", customer);
		outer.context.startActivity(intent);
	}
}
