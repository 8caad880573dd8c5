package com.quaverex.wxb.ui;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class SystemMessageRefreshListener implements com.handmark.pulltorefresh.library.n<ListView> {
    final SystemMessageFragment fragment;

    SystemMessageRefreshListener(SystemMessageFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * 下拉刷新监听
     */
    @Override
    public void a(
            PullToRefreshBase<ListView> refreshView) {
        // Pull-down reloads the messages (true).
        fragment.loadMessages(true);
    }

    /**
     * 上拉加载更多
     */
    @Override
    public void b(
            PullToRefreshBase<ListView> refreshView) {
        // Pull-up loads more messages (false).
        fragment.loadMessages(false);
    }
}
