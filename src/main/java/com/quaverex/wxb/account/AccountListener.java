/*
 * Receives every Settings that AccountManager processes, enabled or not.
 */
package com.quaverex.wxb.account;

import com.quaverex.wxb.api.Settings;

public interface AccountListener {
    void onAccountChanged(Settings settings);
}
