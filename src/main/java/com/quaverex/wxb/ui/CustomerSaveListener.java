/*
 * Handles a successful customer save. It hides the loading indicator, builds a Passenger from the
 * server-issued id and the entered fields, posts it on the default EventBus inside a ProductEntry,
 * and closes the screen.
 */
package com.quaverex.wxb.ui;

import com.android.volley.Response;
import com.quaverex.wxb.config.Passenger;
import com.quaverex.wxb.event.ProductEntry;

import de.greenrobot.event.EventBus;

class CustomerSaveListener implements Response.Listener<Long> {

	final AddOrModifyCustomerActivity activity;
	final String name, idCard, phone;

	CustomerSaveListener(AddOrModifyCustomerActivity activity, String name,
			String idCard, String phone) {
		this.activity = activity;
		this.name = name;
		this.idCard = idCard;
		this.phone = phone;
	}

	@Override
	public void onResponse(Long customerId) {
		activity.hideLoading();
		Passenger passenger = new Passenger();
		// The customer id comes from the response. Name, id card and phone are the values captured
		// when the listener was created.
		passenger.setCustomerId(customerId.longValue());
		passenger.setName(name);
		passenger.setIdCard(idCard);
		passenger.setPhone(phone);
		EventBus.getDefault().post(new ProductEntry(1, passenger));
		activity.finish();
	}
}
