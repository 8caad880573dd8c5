/*
 * Dismisses the dialog that PayErrorListener2 opens after a failed payment request; unlike
 * PayConfirmClickListener it does not finish the activity, so the payment screen stays.
 */
package com.quaverex.wxb.ui;

import android.view.View;

class ErrorDialogClickListener implements View.OnClickListener
{
        private final PayErrorListener2 outer;
        
        private final MessageDialog dialog;
        
        ErrorDialogClickListener(PayErrorListener2 outer, MessageDialog dialog)
        {
            this.outer = outer;
            this.dialog = dialog;
        }
        
        @Override
        public void onClick(View v)
        {
            this.dialog.dismiss();
        }
}
