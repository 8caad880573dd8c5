/*
 * Opens a fixed link through InsuranceListAdapter.openLink when the row is tapped. The adapter
 * attaches it to insurance rows whose id is outside the 4000–8000 range.
 */
package com.quaverex.wxb.adapter;

import android.view.View;

class ProductLinkClickListener implements View.OnClickListener
{
    final InsuranceListAdapter adapter;
    final String link;

    /**
     * The link is the product id string chosen by the adapter at bind time.
     */
    ProductLinkClickListener(InsuranceListAdapter adapter, String link) {
        this.adapter = adapter;
        this.link = link;
    }

    public void onClick(View v) {
        adapter.openLink(link);
    }
}
