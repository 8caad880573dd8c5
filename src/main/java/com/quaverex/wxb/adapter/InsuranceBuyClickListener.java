/*
 * Handles taps on an insurance row that falls in the dated-phase id range. It picks a target from
 * the product's order status. For four in-progress statuses it opens the product's first order;
 * for any other status it opens the product link through the adapter.
 */
package com.quaverex.wxb.adapter;

import android.view.View;

import com.quaverex.wxb.config.InsuranceProduct;
import com.quaverex.wxb.config.OrderInfo;
import com.quaverex.wxb.config.OrderStatus;
import com.quaverex.wxb.util.IntentNavigator;

class InsuranceBuyClickListener implements View.OnClickListener
{
    final InsuranceListAdapter adapter;
    final InsuranceProduct insurance;
    final String link;


    /**
     * The link is the product id string that the adapter passes in when it binds the row.
     */
    InsuranceBuyClickListener(InsuranceListAdapter adapter, InsuranceProduct insurance, String link) {
        this.adapter = adapter;
        this.insurance = insurance;
        this.link = link;
    }

    public void onClick(View v) {

        OrderStatus status = insurance.getOrderStatus();
        // Only these four statuses route to the existing order; every other status, including
        // null, falls through to the product link.
        if(status == OrderStatus.insuring ||
                status == OrderStatus.postProofPendingUser ||
                status == OrderStatus.claimReviewPendingCompany ||
                status == OrderStatus.claimFailedCanClaimAgain )
        {
            // In these statuses the product must carry at least one order, because the first
            // element is read without a size check.
            OrderInfo orderInfo = insurance.getOrders().get(0);
            IntentNavigator.openOrder(adapter.context, orderInfo.getOrderId());
        }
        else
        {
            adapter.openLink(link);
        }
    }
}
