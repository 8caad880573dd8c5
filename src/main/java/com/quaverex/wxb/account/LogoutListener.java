/*
 * Called by AccountManager.logout when a logged-in session ends.
 */
package com.quaverex.wxb.account;

public interface LogoutListener {

    void onLogout();

}
