/*
 * Caches the views of one topic history row so TopicHistoryAdapter finds them once, at inflation,
 * and reuses them through the view tag.
 */
package com.quaverex.wxb.adapter;

import android.view.View;
import android.widget.TextView;

class TopicHistoryViewHolder
{
    View root;
    public TextView tagText;
    public TextView firstReplyText;
    public TextView secondReplyText;
    public TextView viewMoreText;
}
