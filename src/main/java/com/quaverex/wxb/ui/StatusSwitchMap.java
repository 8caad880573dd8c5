/*
 * Holds a table indexed by OrderStatus ordinal: onePreProofPendingUser maps to 1, payPendingUser
 * to 2, twoPreProofPendingUser to 3, and all other constants stay 0.
 */
package com.quaverex.wxb.ui;

import com.quaverex.wxb.config.OrderStatus;

class StatusSwitchMap {
    static final int[] $SwitchMap$com$quaverex$wxb$config$UserStatus = new int[OrderStatus.values().length];

    static {
        // Each assignment is guarded on its own, so a constant missing from the enum at runtime
        // leaves only its own slot at 0.
        try {
            $SwitchMap$com$quaverex$wxb$config$UserStatus[OrderStatus.onePreProofPendingUser.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$quaverex$wxb$config$UserStatus[OrderStatus.payPendingUser.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$quaverex$wxb$config$UserStatus[OrderStatus.twoPreProofPendingUser.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
