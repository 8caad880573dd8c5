/*
 * Routes a tap on an insurance buy button. Product id "1040" opens a fixed info page. Otherwise a
 * logged-in user whose product carries an order status goes to the screen for that status, using
 * the product's first order. Every other case opens SelectCustomActivity for the product, through
 * login first when the product demands login or an ID. isNeedBack records whether that purchase
 * screen is still needed.
 */
package com.quaverex.wxb.view;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.quaverex.wxb.account.AccountManager;
import com.quaverex.wxb.config.AppConstants;
import com.quaverex.wxb.config.Analytics;
import com.quaverex.wxb.config.OrderInfo;
import com.quaverex.wxb.config.OrderStatus;
import com.quaverex.wxb.ui.SelectCustomActivity;
import com.quaverex.wxb.util.IntentNavigator;

class InsuranceBuyClickListener implements View.OnClickListener {

    final InsuranceBuyButton button;

    InsuranceBuyClickListener(InsuranceBuyButton button) {
        this.button = button;
    }

    @Override
    public void onClick(View v) {
        // Without an id there is nothing to open or pass on, so the tap only logs.
        if (button.insurance == null || button.insurance.getId() == null) {
            Log.e(InsuranceBuyButton.TAG, "ins is null or id is null!");
            return;
        }

        boolean isNeedBack = true;
        boolean isLogin = AccountManager.getInstance().isLoggedIn();

        // This id skips the order-status and login checks entirely.
        if (button.insurance.getId().equals("1040")) {
            IntentNavigator.startWebView(button.context, AppConstants.flightDelayInfoUrl);
        }
        else {
            // 进入订单详情或待预核实
            OrderStatus orderStatus = button.insurance.getOrderStatus();
            // Logged-out users never reach order screens, even when the product carries an order
            // status.
            if (orderStatus != null && isLogin) {
                // Only the first order is used, so orders must be non-empty whenever a status is
                // set.
                OrderInfo mOrderInfo = button.insurance.getOrders().get(0);
                if (orderStatus == OrderStatus.onePreProofPendingUser) {
                    IntentNavigator.openOrderDetail(button.context, mOrderInfo.getOrderId());
                    isNeedBack = false;
                }
                else if (orderStatus == OrderStatus.payPendingUser) {// 待支付
                    // The analytics event is recorded before navigating to transfer payment.
                    Analytics.trackEvent(button.context, "72");
                    IntentNavigator.openTransferPayment(button.context, mOrderInfo.getOrderId());
                    isNeedBack = false;
                }
                else if (orderStatus == OrderStatus.twoPreProofPendingUser) {// 待预核实
                    IntentNavigator.openOrderStatus(button.context, mOrderInfo.getOrderId());
                    isNeedBack = false;
                }
                else if (orderStatus == OrderStatus.insuring || orderStatus == OrderStatus.claimReviewPendingCompany
                        || orderStatus == OrderStatus.claimFailedCanClaimAgain) {
                    IntentNavigator.openOrder(button.context, mOrderInfo.getOrderId());
                    isNeedBack = false;
                }
                else if (orderStatus == OrderStatus.postProofPendingUser) {// 待后核实
                    IntentNavigator.openOrder(button.context, mOrderInfo.getOrderId());
                    isNeedBack = false;
                }
            }

            // Still true when no status branch matched, so products with any other status fall
            // through to purchase.
            if (isNeedBack) {
                Intent i = new Intent(button.context, SelectCustomActivity.class);
                // The product id travels to the purchase screen under "extra_iid".
                i.putExtra("extra_iid", button.insurance.getId());

                // 未登录
                if (!isLogin) {
                    // Logged-out users log in first when the product requires login or an ID number.
                    // Other products open the purchase screen directly.
                    if (button.insurance.getRequireLogin() == 1
                            || button.insurance.getRequireID() == 1) {
                        // The purchase intent is handed to the login flow rather than started
                        // here.
                        IntentNavigator.startLogin(button.context, i);
                    }
                    else {
                        button.context.startActivity(i);
                    }
                }
                else {// 已登录 记录事件
                    // Only logged-in purchases record this event.
                    Analytics.trackEvent(button.context, "73");
                    button.context.startActivity(i);
                }
            }
        }
    }
}
