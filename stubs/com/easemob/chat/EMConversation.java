// A small replacement of the Easemob chat SDK, which can't be had here.
package com.easemob.chat;

import java.util.ArrayList;
import java.util.List;

/** The messages exchanged with one peer, oldest first, all kept in memory. */
public class EMConversation {
    private final List<EMMessage> messages = new ArrayList<EMMessage>();

    /** Messages are read once they are shown; this replacement keeps no unread count. */
    public void markAllMessagesAsRead() {
    }

    public List<EMMessage> getAllMessages() {
        return messages;
    }

    public int getAllMsgCount() {
        return messages.size();
    }

    /**
     * Up to pageSize messages older than the one with startMsgId (the newest ones when it is
     * null), oldest first.
     */
    public List<EMMessage> loadMoreMsgFromDB(String startMsgId, int pageSize) {
        int end = messages.size();
        if (startMsgId != null) {
            end = 0;
            while (end < messages.size() && !messages.get(end).getMsgId().equals(startMsgId)) {
                end++;
            }
        }
        return new ArrayList<EMMessage>(messages.subList(Math.max(0, end - pageSize), end));
    }

    public void removeMessage(String msgId) {
        EMMessage message = getMessage(msgId);
        if (message != null) {
            messages.remove(message);
        }
    }

    EMMessage getMessage(String msgId) {
        for (EMMessage message : messages) {
            if (message.getMsgId().equals(msgId)) {
                return message;
            }
        }
        return null;
    }
}
