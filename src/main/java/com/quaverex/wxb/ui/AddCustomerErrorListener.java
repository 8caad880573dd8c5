package com.quaverex.wxb.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quaverex.wxb.api.ApiHelper;
import com.quaverex.wxb.util.ToastUtil;

/**
 * Volley error callback for saving an edited customer; hides the loading and shows the API error
 * message as a toast.
 */
class AddCustomerErrorListener implements Response.ErrorListener {

    final AddOrModifyCustomerActivity activity;

    AddCustomerErrorListener(AddOrModifyCustomerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.hideLoading();
        String message = ApiHelper.toApiError(error).getMessage();
        ToastUtil.showToast(activity.context, message);
    }
}
