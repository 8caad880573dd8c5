/*
 * Caches one topic row's child views so TopicListAdapter finds them once, at inflation, and reuses
 * them through the view tag.
 */
package com.quaverex.wxb.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaverex.wxb.view.WrapContentImageView;

/**
 * Holds a reference to the adapter that created it.
 */
class TopicViewHolder {
    final TopicListAdapter adapter;

    View clickArea;
    /**
     * Overwritten with the group id on every bind.
     */
    String topicId;
    WrapContentImageView avatar;
    TextView participantCount;
    TextView title;
    TextView commentCount;
    TextView tag;
    TextView description;
    LinearLayout container;
    LinearLayout firstCommentRow;
    TextView firstCommentUser;
    TextView firstCommentText;
    LinearLayout secondCommentRow;
    TextView secondCommentUser;
    TextView secondCommentText;
    TextView viewAllComments;

    TopicViewHolder(TopicListAdapter adapter) {
        this.adapter = adapter;
    }
}
