/*
 * Swaps the extra button and the send button as text changes: any text shows send and hides extra,
 * and empty text does the reverse.
 */
package com.quaverex.wxb.ui;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

class PrimaryMenuTextWatcher implements TextWatcher {
    final EaseChatPrimaryMenuX primaryMenu;

    PrimaryMenuTextWatcher(EaseChatPrimaryMenuX primaryMenu) {
        this.primaryMenu = primaryMenu;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // TextUtils.isEmpty treats null and zero length the same, so clearing the field brings the
        // extra button back.
        if (!TextUtils.isEmpty(s)) {
            primaryMenu.extraButton.setVisibility(View.GONE);
            primaryMenu.sendButton.setVisibility(View.VISIBLE);
        } else {
            primaryMenu.extraButton.setVisibility(View.VISIBLE);
            primaryMenu.sendButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
