/*
 * On click, asks IntentNavigator to open the order with the ticket's id, handing it an Intent for
 * MainActivity with extra_tab set to 2, and then finishes the hosting activity.
 */
package com.quaverex.wxb.ui;

import android.content.Intent;
import android.view.View;

import com.quaverex.wxb.api.OrderInfo;
import com.quaverex.wxb.util.IntentNavigator;

class OpenMainTabClickListener implements View.OnClickListener {
    final ChargeInsuranceResultListener host;
    final OrderInfo ticket;

    OpenMainTabClickListener(final ChargeInsuranceResultListener host, final OrderInfo ticket) {
        this.host = host;
        this.ticket = ticket;
    }

    @Override
    public void onClick(View view) {
        Intent event = new Intent(this.host.fragment.activity, MainActivity.class);
        event.putExtra("extra_tab", 2);
        IntentNavigator.openOrderWithFinishIntent(this.host.fragment.activity,
                this.ticket.getOrderId(),
                event);
        // Finishes the fragment's activity after the navigation call, so it does not stay on the
        // back stack.
        this.host.fragment.getActivity().finish();
    }
}
