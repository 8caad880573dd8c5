/*
 * Routes the user after an insurance order request returns, based on the order status. The loading
 * indicator is dismissed first. A pending payment then opens the transfer-payment screen and
 * closes the host activity, and the two proof-pending states open the order detail or order status
 * screen. Any other status shows a booking-success dialog whose buttons lead to sharing or to the
 * main tab.
 */
package com.quaverex.wxb.ui;

import android.app.Dialog;

import java.lang.ref.WeakReference;

import com.android.volley.Response;
import com.quaverex.wxb.R;
import com.quaverex.wxb.api.OrderInfo;
import com.quaverex.wxb.config.OrderStatus;
import com.quaverex.wxb.util.IntentNavigator;
import com.quaverex.wxb.util.ToastUtil;

class ChargeInsuranceResultListener implements Response.Listener<OrderInfo> {

    final ChargeInsuranceSelectCustomerFragment fragment;

    ChargeInsuranceResultListener(ChargeInsuranceSelectCustomerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(OrderInfo orderInfo) {
        fragment.activity.dismissLoading();
        // A null status would make the enum switch throw NullPointerException.
        OrderStatus status = orderInfo.getOrderStatus();
        switch (status) {
            case payPendingUser:
                IntentNavigator.openTransferPayment(fragment.activity, orderInfo.getOrderId());
                fragment.getActivity().finish();
                break;
            case onePreProofPendingUser:
                IntentNavigator.openOrderDetail(fragment.activity, orderInfo.getOrderId());
                break;
            case twoPreProofPendingUser:
                IntentNavigator.openOrderStatus(fragment.activity, orderInfo.getOrderId());
                break;
            default:
                final Dialog dialog = new Dialog(fragment.activity,
                        R.style.MyDialogTheme);
                dialog.setContentView(R.layout.view_book_success);
                dialog.show();
                ToastUtil.adjustDialog(fragment.activity, dialog);
                // The share listener reaches the activity only through a WeakReference, so holding
                // the listener does not keep the activity reachable.
                WeakReference activityRef = new WeakReference(fragment.getActivity());
                dialog.findViewById(R.id.ok_button).setOnClickListener(new ShareDialogClickListener(this, activityRef, dialog));
                dialog.findViewById(R.id.cancel_button).setOnClickListener(new OpenMainTabClickListener(this, orderInfo));
                break;
        }
    }
}
