/*
 * Caches one customer row's child views, which CustomerListAdapter finds once and keeps in the
 * row's tag for reuse.
 */
package com.quaverex.wxb.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class CustomerViewHolder {

    final CustomerListAdapter adapter;

    CustomerViewHolder(CustomerListAdapter adapter) {
        this.adapter = adapter;
    }

    View rootView;
    TextView nameText;
    TextView phoneText;
    ImageView avatarImage;
    TextView infoText;
    ImageView removeImage;
}
