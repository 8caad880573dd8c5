/*
 * Implemented by a host to receive the CashCodeResult that WeixinWithdrawResponseListener forwards
 * when a reply carries a non-empty cash code.
 */
package com.quaverex.wxb.ui;

import com.quaverex.wxb.api.CashCodeResult;

public interface WeixinWithdrawCallback {
  void onWithdrawInfo(CashCodeResult result);
}
