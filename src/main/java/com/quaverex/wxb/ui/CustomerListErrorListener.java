/*
 * Error callback for the delete request: converts the Volley error to the app's API error and
 * toasts its message, reaching the activity's context through the item listener.
 */
package com.quaverex.wxb.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quaverex.wxb.api.ApiHelper;
import com.quaverex.wxb.util.ToastUtil;

class CustomerListErrorListener implements Response.ErrorListener {
    private final CustomerListItemListener itemListener;

    CustomerListErrorListener(CustomerListItemListener itemListener) {
        this.itemListener = itemListener;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ToastUtil.show(itemListener.activity.context, ApiHelper.toApiError(error).getMessage());
    }
}
