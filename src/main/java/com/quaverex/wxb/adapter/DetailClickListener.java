/*
 * Row click handler that replays a click on the row's action button, so tapping anywhere on a
 * policy card navigates the same way as the button.
 */
package com.quaverex.wxb.adapter;

import android.view.View;

class DetailClickListener implements android.view.View.OnClickListener {
    final PolicyListAdapter adapter;
    final ViewHolder holder;

    DetailClickListener(PolicyListAdapter adapter, ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.actionButton.performClick();
    }
}
