/*
 * Checks for an app update on click. The first click creates one response listener, stores it on
 * the fragment and registers it, so later clicks reuse it. Every click then forces a check.
 */
package com.quaverex.wxb.ui;

import android.view.View;

import com.umeng.update.UmengUpdateAgent;

class UpdateCheckClickListener implements View.OnClickListener {
    final SettingsFragment fragment;

    UpdateCheckClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * 版本更新
     */
    @Override
    public void onClick(View v) {
        if (fragment.updateListener == null) {
            fragment.updateListener = new UpdateResponseListener(this);
            UmengUpdateAgent.setUpdateListener(fragment.updateListener);
        }

        UmengUpdateAgent.forceUpdate(fragment.context);
    }
}
