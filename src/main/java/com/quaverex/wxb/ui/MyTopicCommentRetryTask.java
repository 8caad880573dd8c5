/*
 * Runnable posted by MyTopicCommentErrorListener that, when run, ends the pull-to-refresh state of
 * the fragment's list view.
 */
package com.quaverex.wxb.ui;

/**
 * <p/>
 * 话题评论重试任务
 */
class MyTopicCommentRetryTask implements Runnable {
    final MyTopicCommentErrorListener parent;

    MyTopicCommentRetryTask(MyTopicCommentErrorListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.fragment.listView.onRefreshComplete();
    }
}
