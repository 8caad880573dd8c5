/*
 * Success handler for the selection-list request: it stops the refresh spinner, then picks the
 * status from the reply and the rows already shown.
 */
package com.quaverex.wxb.ui;

import com.android.volley.Response;
import com.quaverex.wxb.config.InsuranceProduct;
import com.quaverex.wxb.config.LoadStatus;

import java.util.ArrayList;

class FreeInsuranceListSuccessListener implements Response.Listener<ArrayList<InsuranceProduct>> {

    final FreeInsuranceFragment fragment;

    FreeInsuranceListSuccessListener(FreeInsuranceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(ArrayList<InsuranceProduct> response) {
        fragment.pullToRefreshList.onRefreshComplete();
        // Only an empty reply on an empty list counts as no data; an empty reply over existing
        // rows still goes through setData.
        if (response.size() == 0 && fragment.listAdapter.getCount() == 0) {
            fragment.updateStatus(LoadStatus.STATUS_NO_NETWORK);
        } else {
            fragment.setData(response);
            fragment.updateStatus(LoadStatus.STATUS_GOT_DATA);
        }
    }
}
