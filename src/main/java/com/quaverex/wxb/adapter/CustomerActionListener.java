/*
 * Forwards a tap on a customer row's action icon to the adapter's CustomerListener with that row's
 * Passenger, and does nothing when no listener is set.
 */
package com.quaverex.wxb.adapter;

import android.view.View;

import com.quaverex.wxb.config.Passenger;

class CustomerActionListener implements View.OnClickListener {
	
	final CustomerAdapter outer;
	final Passenger customer;
	
	CustomerActionListener(CustomerAdapter outer, Passenger customer) {
		this.outer = outer;
		this.customer = customer;
	}

	@Override
	public void onClick(View v) {
		if (outer.listener != null) {
			outer.listener.onCustomerClick(customer);
		}
	}
}
