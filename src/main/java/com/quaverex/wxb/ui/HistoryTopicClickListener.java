/*
 * On a click, reloads the fragment's topic list from scratch through the same loadTopics(true)
 * path that a pull-down refresh uses.
 */
package com.quaverex.wxb.ui;

import android.view.View;

class HistoryTopicClickListener implements android.view.View.OnClickListener {
    final HistoryTopicFragment fragment;

    HistoryTopicClickListener(HistoryTopicFragment historytopicfragment) {
        fragment = historytopicfragment;
    }

    public void onClick(View view) {
        fragment.loadTopics(true);
    }
}
