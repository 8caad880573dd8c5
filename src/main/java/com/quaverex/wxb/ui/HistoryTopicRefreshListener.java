/*
 * Routes the pull gestures of the topic list to loadTopics. Pulling down passes true, so the
 * response replaces the list; pulling up passes false, so the response is appended to it.
 */
package com.quaverex.wxb.ui;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class HistoryTopicRefreshListener
    implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final HistoryTopicFragment fragment;

    HistoryTopicRefreshListener(HistoryTopicFragment historytopicfragment) {
        fragment = historytopicfragment;
    }

    public void onPullDownToRefresh(PullToRefreshBase<ListView> pulltorefreshbase) {
        fragment.loadTopics(true);
    }

    public void onPullUpToRefresh(PullToRefreshBase<ListView> pulltorefreshbase) {
        fragment.loadTopics(false);
    }
}
