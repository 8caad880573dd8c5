/*
 * Close button of the success dialog. It opens the order through IntentNavigator, supplying a
 * MainActivity intent as the finish intent, and then finishes the current activity.
 */
package com.quaverex.wxb.ui;

import android.content.Intent;
import android.view.View;

import com.quaverex.wxb.api.OrderInfo;
import com.quaverex.wxb.util.IntentNavigator;

class OpenMainTabClickListener2 implements View.OnClickListener {

    final InsuranceStatusCallback parent;
    final OrderInfo response;

    OpenMainTabClickListener2(
            final InsuranceStatusCallback parent,
            final OrderInfo response) {
        this.parent = parent;
        this.response = response;
    }

    @Override
    public void onClick(final View v) {
        final Intent intent = new Intent(parent.fragment.activity,
                MainActivity.class);
        // Tab index 0 under "extra_tab" selects MainActivity's first tab when this intent is later
        // used.
        intent.putExtra("extra_tab", 0);
        IntentNavigator.openOrderWithFinishIntent(parent.fragment.activity,
                response.getOrderId(), intent);
        // The current activity is finished after the order screen is started, so it does not stay
        // in the back stack.
        parent.fragment.getActivity().finish();
    }
}
