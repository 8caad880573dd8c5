/*
 * Continues the support-chat flow after an account-creation attempt: success and failure both call
 * the same login method, so registration's outcome only changes the log.
 */
package com.quaverex.wxb.util;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.easemob.EMCallBack;

final class ChatRegisterCallback implements EMCallBack {

    ChatRegisterCallback(Context context, Intent intent, String username, String password) {
        this.context = context;
        this.intent = intent;
        this.username = username;
        this.password = password;
    }

    /**
     * This runs on the background thread that createAccountAsync started, not on the main thread.
     */
    public void onSuccess() {
        IntentNavigator.openChatWithLogin(context, intent, username, password);
    }

    public void onProgress(int i, String s) {
    }

    public void onError(int i, String s) {
        Log.d(IntentNavigator.TAG, "onError:注册失败 "+s);
        IntentNavigator.openChatWithLogin(context, intent, username, password);
    }

    final Context context;
    final Intent intent;
    final String username;
    final String password;

}
