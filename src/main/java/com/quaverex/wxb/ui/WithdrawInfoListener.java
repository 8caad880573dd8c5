/*
 * One method, called with the CashCodeResult each time a withdrawal gets one.
 */
package com.quaverex.wxb.ui;

import com.quaverex.wxb.api.CashCodeResult;

/**
 * The withdraw screen, told by its tabs of the cash code the server returned for a withdrawal.
 */
public interface WithdrawInfoListener {
    void onWithdrawInfo(CashCodeResult info);
}
