/*
 * Handles the done button of the payment-success dialog: opens the reply's button URL in the app's
 * web view when one is given, then finishes the payment activity in either case.
 */
package com.quaverex.wxb.ui;

import android.text.TextUtils;
import android.view.View;

import com.quaverex.wxb.api.PaymentResult;
import com.quaverex.wxb.util.IntentNavigator;

class PaySuccessClickListener implements View.OnClickListener
{
        private final PayStatusResponseListener outer;
    
        private final PaymentResult payStatus;
    
        
        PaySuccessClickListener(PayStatusResponseListener outer, 
                PaymentResult payStatus)
        {
            this.outer = outer;
            this.payStatus = payStatus;
        }
        
        @Override
        public void onClick(View v)
        {    
            // A null or empty URL skips the web view, since TextUtils.isEmpty treats both alike.
            if (!TextUtils.isEmpty(this.payStatus.getBtnClickToUrl()))
            {
              IntentNavigator.startWebView(this.outer.activity.context, this.payStatus
                    .getBtnClickToUrl());
            }
            
            this.outer.activity.finish();
            
        }
}
