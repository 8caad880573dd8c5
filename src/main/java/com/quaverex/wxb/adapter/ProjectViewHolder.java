/*
 * Keeps the views of one ProjectAdapter card and the id of the product last bound to it, which
 * ShareClickListener reads on a tap.
 */
package com.quaverex.wxb.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaverex.wxb.view.ExpandableHeightListView;
import com.quaverex.wxb.view.WrapContentImageView;

class ProjectViewHolder {
    final ProjectAdapter adapter;
	View container;

    WrapContentImageView image;
    TextView memberCount;
    TextView amount;
    TextView originalPrice;

    ExpandableHeightListView subList;
    String itemId;
	ImageView icon;
	TextView label1;
	TextView label2;

    Button actionButton;
    ProjectViewHolder(ProjectAdapter adapter) {
        this.adapter = adapter;
    }
}
