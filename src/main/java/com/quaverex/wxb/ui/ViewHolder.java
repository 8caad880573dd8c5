/*
 * Holds references to one row's root, image and text views, together with the customer adapter the
 * row belongs to.
 */
package com.quaverex.wxb.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {
    final CustomerListAdapter2 adapter;
    ImageView avatarView;
    ImageView badgeView;
    View rootView;
    TextView subtitleView;
    TextView timeView;
    TextView titleView;

    ViewHolder(CustomerListAdapter2 adapter1) {
        adapter = adapter1;
    }
}
