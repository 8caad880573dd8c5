/*
 * Saves the nickname when the keyboard's done action fires.
 */
package com.quaverex.wxb.ui;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * 响应键盘确定按钮
 */
class NickNameEditorActionListener implements TextView.OnEditorActionListener {
    final SetNickNameActivity activity;

    NickNameEditorActionListener(SetNickNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            activity.saveNickName();
            // Returning true consumes the done action; any other action returns false so the
            // default editor handling still runs.
            return true;
        } else {
            return false;
        }
    }
}
