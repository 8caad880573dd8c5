/*
 * Fills ChargeInsuranceFragment's product list from a successful response, replacing the previous
 * contents and refreshing the adapter.
 */
package com.quaverex.wxb.ui;

import java.util.ArrayList;

import com.android.volley.Response;
import com.quaverex.wxb.config.InsuranceProduct;
import com.quaverex.wxb.config.LoadStatus;

class ChargeInsuranceListCallback implements Response.Listener<ArrayList<InsuranceProduct>> {

    private final ChargeInsuranceFragment fragment;

    ChargeInsuranceListCallback(ChargeInsuranceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(ArrayList<InsuranceProduct> list) {
        // An empty reply on an empty screen is shown as no network and leaves products untouched.
        // An empty reply while items are shown still clears them and reports GOT_DATA.
        if (list.size() == 0 && fragment.adapter.getCount() == 0) {
            fragment.showLoadStatus(LoadStatus.STATUS_NO_NETWORK);
            return;
        }
        fragment.products.clear();
        fragment.products.addAll(list);
        fragment.adapter.notifyDataSetChanged();
        fragment.showLoadStatus(LoadStatus.STATUS_GOT_DATA);
    }
}
