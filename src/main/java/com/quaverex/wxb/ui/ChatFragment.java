/*
 * The customer-service chat built on EaseChatFragmentX, with this fragment acting as its own
 * extension provider and listener. Every callback except two does nothing. A long press opens
 * ContextMenuActivity. The rows' own screens use request code 26. Both kinds of result reach this
 * fragment only through FeedbackActivity, because the screens are started from the activity.
 */
package com.quaverex.wxb.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.easemob.easeui.widget.chatrow.EaseCustomChatRowProvider;
import com.quaverex.wxb.util.ToastUtil;

/**
 * 客服聊天：the chat with the service's own rows (robot menu, evaluation, picture-text) and a
 * long-press menu that copies or deletes a message. FeedbackActivity hands it the results of the
 * screens its rows open.
 */
public class ChatFragment extends EaseChatFragmentX implements ChatFragmentListener {

    @Override
    protected void setUpView() {
        // Registers the provider before the base set-up runs, so it is already in place during
        // that set-up.
        setExtensionProvider(this);
        super.setUpView();
    }

    @Override
    public void onSetMessageAttributes(EMMessage message) {
    }

    @Override
    public void onAvatarClick(String username) {
    }

    @Override
    public boolean onMessageBubbleClick(EMMessage message) {
        return false;
    }

    @Override
    public void onMessageBubbleLongClick(EMMessage message) {
        // Started from the host activity with code 14, so the result comes back through
        // FeedbackActivity.onActivityResult.
        getActivity().startActivityForResult(new Intent(getActivity(), ContextMenuActivity.class).putExtra("message", message), 14);
    }

    @Override
    public EaseCustomChatRowProvider onSetCustomChatRowProvider() {
        return new ChatRowProvider(this);
    }

    @Override
    public boolean onExtendMenuItemClick(int itemId, View view) {
        return false;
    }

    @Override
    public boolean onQuickPhraseClick(int position, View view) {
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The menu's result is used only while contextMenuMessage holds a message; otherwise a
        // code-14 result is ignored.
        if (requestCode == 14 && contextMenuMessage != null) {
            // ContextMenuActivity: 1 copies, 2 deletes
            if (resultCode == 1) {
                // The cast assumes a text body.
                ToastUtil.copyToClipboard(getActivity(), ((TextMessageBody) contextMenuMessage.getBody()).getMessage());
            } else if (resultCode == 2) {
                // Removes the message from the stored conversation first, then refreshes so the
                // row disappears.
                conversation.removeMessage(contextMenuMessage.getMsgId());
                messageList.refresh();
            }
        } else if (requestCode == 26 && resultCode == Activity.RESULT_OK) {
            // 26 is the rating screen; the list is redrawn only when that screen reports
            // RESULT_OK.
            messageList.refresh();
        }
    }
}
