/*
 * Shows or hides the distance picker on each click. Only GONE counts as hidden, so an INVISIBLE
 * picker becomes GONE.
 */
package com.quaverex.wxb.ui;

import android.view.View;

class SettingsExpandClickListener implements View.OnClickListener {
    final SettingsFragment fragment;

    SettingsExpandClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.distancePicker.getVisibility() == View.GONE) {
            fragment.distancePicker.setVisibility(View.VISIBLE);
        } else {
            fragment.distancePicker.setVisibility(View.GONE);
        }
    }
}
