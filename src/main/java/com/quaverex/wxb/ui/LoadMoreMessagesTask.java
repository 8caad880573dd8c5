/*
 * Loads an older page of a chat from the local store, but only when the list is at its top and no
 * load is running. It keeps hasMoreMessages in step with the result, and every path ends with the
 * refresh spinner stopped.
 */
package com.quaverex.wxb.ui;

import android.widget.Toast;

import com.easemob.chat.EMMessage;
import com.quaverex.wxb.R;

import java.util.List;

class LoadMoreMessagesTask implements Runnable {
    final ChatRefreshListener holder;

    LoadMoreMessagesTask(final ChatRefreshListener holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        // When either check fails, the user is told there are no more messages instead.
        if (holder.fragment.listView.getFirstVisiblePosition() == 0 && !holder.fragment.loadingMore && holder.fragment.hasMoreMessages) {
            List<EMMessage> messages = null;
            try {
                // only single chats load older messages from the local database
                if (holder.fragment.chatType == 1)
                    messages = holder.fragment.conversation.loadMoreMsgFromDB(holder.fragment.messageAdapter.getItem(0).getMsgId(), holder.fragment.pageSize);
            } catch (Exception e1) {
                // A failed load only stops the spinner and leaves both flags as they were.
                holder.fragment.refreshLayout.setRefreshing(false);
                return;
            }
            if (messages != null && messages.size() > 0) {
                // With pageSize 20, a full page of 20 seeks to index 19 and keeps hasMoreMessages,
                // while a page of 7 seeks to 6 and clears it.
                holder.fragment.messageAdapter.refreshSeekTo(messages.size() - 1);
                if (messages.size() != holder.fragment.pageSize) {
                    holder.fragment.hasMoreMessages = false;
                }
            } else {
                holder.fragment.hasMoreMessages = false;
            }
            holder.fragment.loadingMore = false;

        } else {
            Toast.makeText(holder.fragment.getActivity(), holder.fragment.getResources().getString(R.string.no_more_messages), Toast.LENGTH_SHORT).show();
        }
        holder.fragment.refreshLayout.setRefreshing(false);
    }
}
