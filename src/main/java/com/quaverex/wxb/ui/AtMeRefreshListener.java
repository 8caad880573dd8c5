/*
 * Maps the two gestures of the pull-to-refresh list onto the fragment's message loader. Pulling
 * down calls loadMessages(true) and pulling up calls loadMessages(false), so the flag tells a full
 * reload apart from loading more.
 */
package com.quaverex.wxb.ui;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class AtMeRefreshListener
    implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final AtMeFragment fragment;

    AtMeRefreshListener(AtMeFragment atmefragment) {
        fragment = atmefragment;
    }

    public void onPullDownToRefresh(PullToRefreshBase<ListView> pulltorefreshbase) {
        fragment.loadMessages(true);
    }

    public void onPullUpToRefresh(PullToRefreshBase<ListView> pulltorefreshbase) {
        fragment.loadMessages(false);
    }
}
