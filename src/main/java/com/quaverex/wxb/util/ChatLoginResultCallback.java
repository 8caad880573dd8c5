/*
 * Handles the result of a chat login. On success it opens the waiting screen, records the
 * credentials in ImageLoaderHelper and loads stored conversations. On failure it hands off to
 * IntentNavigator, which creates the account and then logs in again.
 */
package com.quaverex.wxb.util;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;

final class ChatLoginResultCallback implements EMCallBack {

    ChatLoginResultCallback(String username, Context context, Intent intent, String password) {
        this.username = username;
        this.context = context;
        this.intent = intent;
        this.password = password;
    }

    public void onSuccess() {
        Log.d(IntentNavigator.TAG, "onSuccess:登陆成功 "+username);
        context.startActivity(intent);
        // IntentNavigator.startChatSupport compares this stored username with the next support
        // username to decide whether to log out and log in again.
        ImageLoaderHelper.getInstance().setChatUsername(username);
        ImageLoaderHelper.getInstance().setChatPassword(password);
        try {
            // A failure to load conversations is only printed; the screen has already been started
            // above.
            EMChatManager.getInstance().loadAllConversations();
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    public void onProgress(int i, String s) {
    }

    public void onError(int i, String s) {
        Log.d(IntentNavigator.TAG, "onError: 登陆失败"+s);
        IntentNavigator.loginAndOpenChat(context, intent, username, password);

    }

    final String username;
    final Context context;
    final Intent intent;
    final String password;

}
