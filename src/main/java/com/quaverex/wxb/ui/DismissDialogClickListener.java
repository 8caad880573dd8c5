/*
 * Closes the message dialog that PayOrderErrorListener2 shows for a failed order request; only the
 * dialog is dismissed, so the payment screen stays open for another attempt.
 */
package com.quaverex.wxb.ui;

import android.view.View;

class DismissDialogClickListener implements View.OnClickListener
{
        private final PayOrderErrorListener2 outer;
    
        private final MessageDialog dialog;
        
        DismissDialogClickListener(PayOrderErrorListener2 outer, MessageDialog dialog)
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
