// A small replacement of the Easemob chat SDK, which can't be had here.
package com.easemob.chat;

public class EMChat {
    private static final EMChat instance = new EMChat();
    private String appKey;

    public static EMChat getInstance() {
        return instance;
    }

    public void setAppkey(String appKey) {
        this.appKey = appKey;
    }

    public boolean isLoggedIn() {
        return EMChatManager.getInstance().getCurrentUser() != null;
    }
}
