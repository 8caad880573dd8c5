/*
 * Forwards touches to the menu listener's press-to-speak handler; when there is no listener, the
 * touch is reported as not consumed.
 */
package com.quaverex.wxb.ui;

import android.view.MotionEvent;
import android.view.View;

class PrimaryMenuTouchListener implements View.OnTouchListener {
    final EaseChatPrimaryMenuX primaryMenu;

    PrimaryMenuTouchListener(EaseChatPrimaryMenuX primaryMenu) {
        this.primaryMenu = primaryMenu;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return primaryMenu.listener != null ? primaryMenu.listener.onPressToSpeakBtnTouch(v, event) : false;
    }
}
