package com.quaverex.wxb.ui;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pulling from one end reloads the messages from the start; pulling from the other end loads more.
 */
class AtMeRefreshListener
    implements com.handmark.pulltorefresh.library.n<ListView> {
    final AtMeFragment fragment;

    AtMeRefreshListener(AtMeFragment atmefragment) {
        fragment = atmefragment;
    }

    public void a(PullToRefreshBase<ListView> pulltorefreshbase) {
        fragment.loadMessages(true);
    }

    public void b(PullToRefreshBase<ListView> pulltorefreshbase) {
        fragment.loadMessages(false);
    }
}
