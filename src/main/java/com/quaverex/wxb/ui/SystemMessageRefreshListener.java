/*
 * Feeds pull-to-refresh gestures on the system message list into loadMessages: a pull down passes
 * true, a pull up passes false.
 */
package com.quaverex.wxb.ui;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class SystemMessageRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final SystemMessageFragment fragment;

    SystemMessageRefreshListener(SystemMessageFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * 下拉刷新监听
     */
    @Override
    public void onPullDownToRefresh(
            PullToRefreshBase<ListView> refreshView) {
        fragment.loadMessages(true);
    }

    /**
     * 上拉加载更多
     */
    @Override
    public void onPullUpToRefresh(
            PullToRefreshBase<ListView> refreshView) {
        fragment.loadMessages(false);
    }
}
