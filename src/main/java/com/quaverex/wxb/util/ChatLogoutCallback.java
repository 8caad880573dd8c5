/*
 * Runs after the chat SDK logs out a different account and restarts the login-then-open flow for
 * the support username with the fixed password string; a failed logout does nothing, so the screen
 * is not opened.
 */
package com.quaverex.wxb.util;

import android.content.Context;
import android.content.Intent;

import com.easemob.EMCallBack;

final class ChatLogoutCallback implements EMCallBack {

    ChatLogoutCallback(Context context, Intent intent, String username) {
        this.context = context;
        this.intent = intent;
        this.username = username;
    }

    public void onSuccess() {
        IntentNavigator.openChatWithLogin(context, intent, username, "CHAT_PASSWORD_PLACEHOLDER");
    }

    public void onError(int i, String s) {
    }

    public void onProgress(int i, String s) {
    }

    final Context context;
    final Intent intent;
    final String username;

}
