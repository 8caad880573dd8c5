/*
 * Answer handler for a confirmation dialog: on confirm it clears the chat manager's conversation
 * for the fragment's userId; a cancel does nothing.
 */
package com.quaverex.wxb.ui;

import android.os.Bundle;

import com.easemob.chat.EMChatManager;
import com.easemob.easeui.widget.EaseAlertDialog.AlertDialogUser;

class ClearConversationListener implements AlertDialogUser {

    final EaseChatFragmentX fragment;

    ClearConversationListener(EaseChatFragmentX fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(boolean confirmed, Bundle bundle) {
        if (confirmed) {
            EMChatManager.getInstance().clearConversation(fragment.userId);
            // The refresh makes the list drop the cleared messages.
            fragment.messageAdapter.refresh();
        }
    }
}
