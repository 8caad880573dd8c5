/*
 * Deletes a customer when one is clicked: builds a delete request for that customer's id and
 * queues it on the activity's Volley queue.
 */
package com.quaverex.wxb.ui;

import com.quaverex.wxb.adapter.CustomerListener;
import com.quaverex.wxb.api.DeleteInsuredPersonRequest;
import com.quaverex.wxb.config.Passenger;

class CustomerListItemListener implements CustomerListener {
    final CustomerListActivity activity;

    CustomerListItemListener(CustomerListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCustomerClick(final Passenger customer) {
        final DeleteInsuredPersonRequest apiRequest = new DeleteInsuredPersonRequest(activity.context, customer.getCustomerId(), new DeleteResponseListener(this, customer), new CustomerListErrorListener(this));
        // Tagged with the activity context so the queue can cancel requests by that tag.
        apiRequest.setTag(activity.context);
        activity.requestQueue.add(apiRequest);
    }
}
