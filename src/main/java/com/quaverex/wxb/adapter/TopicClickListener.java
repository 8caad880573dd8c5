/*
 * Opens TopicActivity for the topic group that was bound to the tapped row. The group is passed as
 * a Parcelable in the extras bundle.
 */
package com.quaverex.wxb.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.quaverex.wxb.config.TopicGroup;
import com.quaverex.wxb.ui.TopicActivity;

class TopicClickListener implements View.OnClickListener
{
    final TopicListAdapter adapter;
    final TopicGroup topic;

    TopicClickListener(TopicListAdapter adapter, TopicGroup topic) {
        this.adapter = adapter;
        this.topic = topic;
    }

    /**
     * The group goes under the "topicinfo" key; TopicActivity must read it back with that same
     * key.
     */
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, TopicActivity.class);
        Bundle bundle =new Bundle ();
        bundle.putParcelable("topicinfo", topic);
        intent.putExtras(bundle);
        adapter.context.startActivity(intent);
    }
}
