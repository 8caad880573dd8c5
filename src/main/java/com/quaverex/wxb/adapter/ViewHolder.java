/*
 * Caches the views of one policy list row. They are found once when the row is inflated and stored
 * as its tag, so rebinding avoids repeated lookups.
 */
package com.quaverex.wxb.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class ViewHolder {
    final PolicyListAdapter adapter;
    TextView titleText;
    TextView endTimeText;
    LinearLayout cardLayout;
    TextView nameText;
    public TextView awardDateText;
    TextView detailText;
    TextView statusText;
    Button actionButton;
    public ImageView badgeImage;

    ViewHolder(PolicyListAdapter adapter) {
        this.adapter = adapter;
    }
}
