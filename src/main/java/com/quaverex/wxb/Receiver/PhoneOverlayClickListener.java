/*
 * Lets the overlay's close button take the call overlay off the screen and mark it as not shown.
 */
package com.quaverex.wxb.Receiver;

import android.view.View;

class PhoneOverlayClickListener implements View.OnClickListener {

    final PhoneReceiver phoneReceiver;

    PhoneOverlayClickListener(PhoneReceiver phoneReceiver) {
        this.phoneReceiver = phoneReceiver;
    }

    @Override
    public void onClick(View v) {
        // A false isFirst means the overlay is currently attached.
        if ( !PhoneReceiver.isFirst) {
            phoneReceiver.windowManager.removeViewImmediate(PhoneReceiver.overlayView);
            PhoneReceiver.isFirst = true;
        }
    }
}
