/*
 * Opens TopicDetailOfHistoryActivity for the tapped history row and passes the topic's name and id
 * as intent extras.
 */
package com.quaverex.wxb.adapter;

import android.content.Intent;
import android.view.View;

import com.quaverex.wxb.config.TopicDetail;
import com.quaverex.wxb.ui.TopicDetailOfHistoryActivity;

class TopicHistoryClickListener implements View.OnClickListener
{
    final TopicHistoryAdapter adapter;
    final TopicDetail topic;

    TopicHistoryClickListener(TopicHistoryAdapter adapter, TopicDetail topic) {
        this.adapter = adapter;
        this.topic = topic;
    }

    /**
     * The receiving activity must read the extras under the "topic_name" and "topic_id" keys.
     */
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, TopicDetailOfHistoryActivity.class);
        intent.putExtra("topic_name", topic.getTopicName());
        intent.putExtra("topic_id", topic.getTopicId());
        adapter.context.startActivity(intent);
    }
}
