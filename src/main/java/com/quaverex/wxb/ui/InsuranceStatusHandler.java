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

class InsuranceStatusHandler implements Response.Listener<OrderInfo> {

    final FreeInsuranceSelectCustomerFragment fragment;

    InsuranceStatusHandler(FreeInsuranceSelectCustomerFragment freeInsuranceSelectCustomerFragment) {
        fragment = freeInsuranceSelectCustomerFragment;
    }

    @Override
    public void onResponse(OrderInfo orderInfo) {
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
                final Dialog dialog = new Dialog(fragment.activity, R.style.default_dialog);
                // Not cancelable, so a back press or an outside tap cannot close the dialog. Only
                // the share or close button leaves it.
                dialog.setCancelable(false);
                dialog.setContentView(R.layout.dialog_active_insurance_success);
                dialog.show();
                ToastUtil.adjustDialog(fragment.activity, dialog);
                // The weak reference lets the share completion finish the activity only if it is
                // still reachable, without the share listener holding it strongly.
                final WeakReference activityRef = new WeakReference(fragment.getActivity());
                dialog.findViewById(R.id.share_to).setOnClickListener(
                        new ShareDialogClickListener22(this, activityRef, dialog));
                dialog.findViewById(R.id.close).setOnClickListener(
                        new OpenMainTabClickListener22(this, orderInfo));
                break;
            }
        }
    }
}
