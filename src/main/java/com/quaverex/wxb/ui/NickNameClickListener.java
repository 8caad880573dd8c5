/*
 * Saves the nickname when the save button is clicked, using the same saveNickName path as the
 * keyboard's done action.
 */
package com.quaverex.wxb.ui;

import android.view.View;

/**
 * 点击保存昵称
 */
class NickNameClickListener implements View.OnClickListener {
    final SetNickNameActivity activity;

    NickNameClickListener(SetNickNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.saveNickName();
    }
}
