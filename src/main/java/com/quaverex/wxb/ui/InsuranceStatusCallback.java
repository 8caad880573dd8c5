/*
 * Routes a returned order by its status. Three pending statuses each open their matching order
 * screen and finish the activity; every other status shows a success dialog offering share or
 * close. The share and close listeners reach back through this object's fragment for the activity,
 * the insurance and the order.
 */
package com.quaverex.wxb.ui;

import android.app.Dialog;

import java.lang.ref.WeakReference;

import com.android.volley.Response;
import com.quaverex.wxb.R;
import com.quaverex.wxb.api.OrderInfo;
import com.quaverex.wxb.util.IntentNavigator;
import com.quaverex.wxb.util.ToastUtil;

class InsuranceStatusCallback implements Response.Listener<OrderInfo> {

    final FreeInsuranceSelectCustomerFragment fragment;

    InsuranceStatusCallback(FreeInsuranceSelectCustomerFragment freeInsuranceSelectCustomerFragment) {
        fragment = freeInsuranceSelectCustomerFragment;
    }

    @Override
    public void onResponse(final OrderInfo orderInfo) {
        // Progress is hidden before any branch, so it never stays on screen past the response.
        fragment.activity.hideProgress();
        switch (orderInfo.getOrderStatus()) {
            case onePreProofPendingUser:
                IntentNavigator.openOrderDetail(fragment.activity, orderInfo.getOrderId());
                fragment.getActivity().finish();
                break;
            case payPendingUser:
                // need to pay
                IntentNavigator.openTransferPayment(fragment.activity, orderInfo.getOrderId());
                fragment.getActivity().finish();
                break;
            case twoPreProofPendingUser:
                IntentNavigator.openOrderStatus(fragment.activity, orderInfo.getOrderId());
                fragment.getActivity().finish();
                break;
            // Every status other than the three above lands here.
            default: {
                // Unlike InsuranceStatusHandler, this dialog keeps the default cancelable setting,
                // so a back press can close it without either button running.
                final Dialog dialog = new Dialog(fragment.activity, R.style.default_dialog);
                dialog.setContentView(R.layout.dialog_active_insurance_success);
                dialog.show();
                ToastUtil.adjustDialog(fragment.activity, dialog);
                // The weak reference lets the share completion finish the activity only if it is
                // still reachable, without the share listener holding it strongly.
                final WeakReference activityRef = new WeakReference(fragment.getActivity());
                dialog.findViewById(R.id.share_to).setOnClickListener(
                        new ShareDialogClickListener2(this, activityRef, dialog)
                );
                dialog.findViewById(R.id.close).setOnClickListener(
                        new OpenMainTabClickListener2(this, orderInfo)
                );
                break;
            }
        }
    }
}
