/*
 * Backs the button of the pending-confirmation dialog from PayStatusResponseListener: it dismisses
 * the dialog, then finishes the payment activity reached through the outer listener.
 */
package com.quaverex.wxb.ui;

import android.view.View;

class PayConfirmClickListener implements View.OnClickListener
{
        private final PayStatusResponseListener outer;
        
        private final MessageDialog dialog;
        
        PayConfirmClickListener(PayStatusResponseListener outer, MessageDialog dialog)
        {
            this.outer = outer;
            this.dialog = dialog;
        }
        
        @Override
        public void onClick(View v)
        {
            this.dialog.dismiss();
            this.outer.activity.finish();
        }
}
