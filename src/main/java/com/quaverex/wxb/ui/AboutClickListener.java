/*
 * Opens the about screen when its settings entry is clicked, starting AboutActivity from the
 * settings fragment's context.
 */
package com.quaverex.wxb.ui;

import android.content.Intent;
import android.view.View;

class AboutClickListener implements View.OnClickListener {
    final SettingsFragment fragment;

    AboutClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.context, AboutActivity.class);
        fragment.startActivity(intent);
    }
}
