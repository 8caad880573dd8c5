package com.quaverex.wxb.ui;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Refresh replaces the topics with a fresh load; the other direction appends the next page to
 * them.
 */
class HistoryTopicRefreshListener
    implements com.handmark.pulltorefresh.library.n<ListView> {
    final HistoryTopicFragment fragment;

    HistoryTopicRefreshListener(HistoryTopicFragment historytopicfragment) {
        fragment = historytopicfragment;
    }

    public void a(PullToRefreshBase<ListView> pulltorefreshbase) {
        fragment.loadTopics(true);
    }

    public void b(PullToRefreshBase<ListView> pulltorefreshbase) {
        fragment.loadTopics(false);
    }
}
