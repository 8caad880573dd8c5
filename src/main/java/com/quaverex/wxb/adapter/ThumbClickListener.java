/*
 * Forwards a tap on the play icon to the same row's thumbnail through performClick.
 * MediaClickListener therefore handles both, and its analytics event is logged either way.
 */
package com.quaverex.wxb.adapter;

import android.view.View;

class ThumbClickListener implements View.OnClickListener {
    final ReportViewHolder holder;
    final ReportListAdapter adapter;

    ThumbClickListener(ReportListAdapter adapter, ReportViewHolder reportViewHolder) {
        this.adapter = adapter;
        this.holder = reportViewHolder;
    }


    @Override
    public void onClick(View view) {
        holder.mediaThumb.performClick();
    }
}
