/*
 * Holds the child views of one report row; they are looked up once when ReportListAdapter inflates
 * the row and reused on every later bind of it. ThumbClickListener reads mediaThumb from this
 * holder to forward play-icon taps.
 */
package com.quaverex.wxb.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

class ReportViewHolder {
    public TextView nickname;
    public ImageView avatar;
    public TextView time;
    public TextView content;
    public TextView distance;
    public TextView extraLabel;

    public View divider;
    public View root;
    public ImageView mediaThumb;
    public ImageView playIcon;
    public FrameLayout mediaContainer;
    final ReportListAdapter adapter;

    ReportViewHolder(ReportListAdapter reportListAdapter) {
        this.adapter = reportListAdapter;
    }
}
