/*
 * Handles taps on chat message items, passing avatar and bubble events to the fragment's optional
 * extension provider and asking before a resend.
 */
package com.quaverex.wxb.ui;

import com.easemob.chat.EMMessage;
import com.easemob.easeui.widget.EaseAlertDialog;
import com.easemob.easeui.widget.EaseChatMessageList;
import com.quaverex.wxb.R;

class ChatMessageClickListener implements EaseChatMessageList.MessageListItemClickListener {
    final EaseChatFragmentX fragment;

    ChatMessageClickListener(EaseChatFragmentX fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onUserAvatarClick(String username) {
        if (fragment.extensionProvider != null) {
            fragment.extensionProvider.onAvatarClick(username);
        }
    }

    @Override
    public void onResendClick(final EMMessage message) {
        // The resend runs only after the user confirms in this dialog; ResendConfirmListener
        // carries the message.
        new EaseAlertDialog(fragment.getActivity(), R.string.resend, R.string.confirm_resend, null, new ResendConfirmListener(this, message), true).show();
    }

    @Override
    public void onBubbleLongClick(EMMessage message) {
        // Remembered on the fragment even when no extension provider is set.
        fragment.contextMenuMessage = message;
        if (fragment.extensionProvider != null) {
            fragment.extensionProvider.onMessageBubbleLongClick(message);
        }
    }

    @Override
    public boolean onBubbleClick(EMMessage message) {
        // Without a provider this returns false, so the click counts as unhandled here.
        return fragment.extensionProvider != null && fragment.extensionProvider.onMessageBubbleClick(message);
    }
}
