/*
 * Contract of hooks through which an implementer can customize a chat screen's message setup, its
 * click and long-click handling, and its custom chat rows.
 */
package com.quaverex.wxb.ui;

import android.view.View;

import com.easemob.chat.EMMessage;
import com.easemob.easeui.widget.chatrow.EaseCustomChatRowProvider;

public interface ChatFragmentListener {
    void onSetMessageAttributes(EMMessage message);

    void onAvatarClick(String username);

    boolean onMessageBubbleClick(EMMessage message);

    void onMessageBubbleLongClick(EMMessage message);

    EaseCustomChatRowProvider onSetCustomChatRowProvider();

    boolean onExtendMenuItemClick(int itemId, View view);

    boolean onQuickPhraseClick(int position, View view);
}
