/*
 * Success callback for a customer delete: posts a ProductEntry with code 2 and the passenger on
 * the default EventBus so subscribers can react; the list isn't touched here.
 */
package com.quaverex.wxb.ui;

import com.android.volley.Response;
import com.quaverex.wxb.config.Passenger;
import com.quaverex.wxb.event.ProductEntry;

import de.greenrobot.event.EventBus;

class DeleteResponseListener implements Response.Listener<Void> {
    private final CustomerListItemListener itemListener;
    private final Passenger passenger;

    DeleteResponseListener(CustomerListItemListener itemListener, Passenger passenger) {
        this.itemListener = itemListener;
        this.passenger = passenger;
    }

    @Override
    public void onResponse(Void response) {
        EventBus.getDefault().post(new ProductEntry(2, passenger));
    }
}
