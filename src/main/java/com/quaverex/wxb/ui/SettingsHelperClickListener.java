/*
 * Shows the help content from the settings screen via ToastUtil.showHelp.
 */
package com.quaverex.wxb.ui;

import android.view.View;

import com.quaverex.wxb.util.ToastUtil;

class SettingsHelperClickListener implements View.OnClickListener {
    final SettingsFragment fragment;

    SettingsHelperClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        ToastUtil.showHelp(fragment.context);
    }
}
