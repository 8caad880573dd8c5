package com.quaverex.wxb.ui;

import com.android.volley.Response;
import com.quaverex.wxb.config.Passenger;
import com.quaverex.wxb.event.ProductEntry;

import de.greenrobot.event.EventBus;

/**
 * Turns the saved customer id into a Passenger and posts it on the EventBus before closing the
 * screen.
 */
class CustomerSaveListener implements Response.Listener<Long> {

	final AddOrModifyCustomerActivity activity;
	final String name, mobile, address;

	CustomerSaveListener(AddOrModifyCustomerActivity activity, String name,
			String mobile, String address) {
		this.activity = activity;
		this.name = name;
		this.mobile = mobile;
		this.address = address;
	}

	@Override
	public void onResponse(Long customerId) {
		activity.hideLoading();
		Passenger passenger = new Passenger();
		// customerId is unboxed here, so a null id from the response throws.
		passenger.setCustomerId(customerId.longValue());
		passenger.setName(name);
		// The mobile value goes into the id-card field and the address into the phone field.
		passenger.setIdCard(mobile);
		passenger.setPhone(address);
		EventBus.getDefault().post(new ProductEntry(1, passenger));
		activity.finish();
	}
}
