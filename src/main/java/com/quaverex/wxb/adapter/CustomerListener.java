/*
 * CustomerActionListener calls onCustomerClick with the Passenger whose action icon was tapped.
 */
package com.quaverex.wxb.adapter;

import com.quaverex.wxb.config.Passenger;

public interface CustomerListener {
	void onCustomerClick(Passenger customer);
}
