/*
 * Focus handler for the chat text input: gaining focus switches the container to its active
 * background and reports an edit click to the optional listener, and losing focus restores the
 * normal background.
 */
package com.quaverex.wxb.ui;

import android.view.View;

import com.quaverex.wxb.R;

class PrimaryMenuFocusListener implements View.OnFocusChangeListener {
    final EaseChatPrimaryMenuX primaryMenu;

    PrimaryMenuFocusListener(EaseChatPrimaryMenuX primaryMenu) {
        this.primaryMenu = primaryMenu;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            primaryMenu.inputContainer.setBackgroundResource(R.drawable.ease_input_bar_bg_active);
            if (primaryMenu.listener != null) {
                primaryMenu.listener.onEditMessageClick();
            }
        } else {
            primaryMenu.inputContainer.setBackgroundResource(R.drawable.ease_input_bar_bg_normal);
        }
    }
}
