/*
 * Result handler for the resend confirmation dialog: only a confirmed result makes the chat
 * fragment resend the stored message; cancelling does nothing.
 */
package com.quaverex.wxb.ui;

import android.os.Bundle;

import com.easemob.chat.EMMessage;
import com.easemob.easeui.widget.EaseAlertDialog;

class ResendConfirmListener implements EaseAlertDialog.AlertDialogUser {
    private final ChatMessageClickListener listener;
    private final EMMessage message;

    ResendConfirmListener(ChatMessageClickListener listener, EMMessage message) {
        this.listener = listener;
        this.message = message;
    }

    @Override
    public void onResult(boolean confirmed, Bundle bundle) {
        if (confirmed) {
            listener.fragment.resendMessage(message);
        }
    }
}
