/*
 * Success callback for saving a customer: hides loading, copies the submitted name, ID card and
 * phone onto the activity's customer, broadcasts it and closes the activity.
 */
package com.quaverex.wxb.ui;

import de.greenrobot.event.EventBus;

import com.android.volley.Response;
import com.quaverex.wxb.event.ProductEntry;

class SaveCustomerResponseListener implements Response.Listener<Void> {
    private final AddOrModifyCustomerActivity activity;
    private final String name;
    private final String idCard;
    private final String phone;

    SaveCustomerResponseListener(AddOrModifyCustomerActivity activity,String name,String idCard,String phone) {
        this.activity = activity;
        this.name = name;
        this.idCard = idCard;
        this.phone = phone;
    }
    @Override
    public void onResponse(Void response) {
        activity.hideLoading();
        // The customer object is updated here, after success, from values captured when the
        // listener was built.
        activity.customer.setName(name);
        activity.customer.setIdCard(idCard);
        activity.customer.setPhone(phone);
        // Posted before finish so subscribers receive the updated customer with code 3.
        EventBus.getDefault().post(new ProductEntry(3, activity.customer));
        activity.finish();
    }
}
