/*
 * Click handler for a policy row's action button. It keeps the adapter and the order bound when
 * the row was drawn, and passes both to the adapter's status-based navigation.
 */
package com.quaverex.wxb.adapter;

import android.view.View;

import com.quaverex.wxb.config.InsuranceOrder;

class ActionClickListener implements android.view.View.OnClickListener {
    final PolicyListAdapter adapter;
    final InsuranceOrder item;

    ActionClickListener(PolicyListAdapter adapter, InsuranceOrder item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        adapter.handleStatusAction(adapter.context, item);
    }
}
