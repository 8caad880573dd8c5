/*
 * Registers a chat account with a blocking SDK call and reports the result to an optional
 * callback, on whatever thread runs it; IntentNavigator starts it on a new background thread.
 */
package com.quaverex.wxb.util;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.exceptions.EaseMobException;

final class AccountCreateTask implements Runnable {

    AccountCreateTask(String username, String password, EMCallBack emCallBack) {
        this.username = username;
        this.password = password;
        this.callback = emCallBack;
    }

    public void run() {
        try {
            EMChatManager.getInstance().createAccountOnServer(username, password);
            if (callback != null)
                callback.onSuccess();
        } catch (EaseMobException e) {
            // When no callback is given, a failure is dropped without any report.
            if (callback != null)
                callback.onError(e.getErrorCode(), e.getMessage());
        }
    }

    final String username;
    final String password;
    final EMCallBack callback;
}
