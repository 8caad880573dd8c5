/*
 * Maps each LoadStatus ordinal to a fixed case number, 1 for loading, 2 for got-data and 3 for
 * no-network, so a switch on LoadStatus can branch on these numbers. Other constants stay 0, and
 * each NoSuchFieldError is caught so a constant missing at run time simply stays unmapped.
 */
package com.quaverex.wxb.ui;

import com.quaverex.wxb.config.LoadStatus;

/* synthetic */class StatusSwitchMap5 {
    static final/* synthetic */int[] $SwitchMap$com$quaverex$wxb$config$LoadStatus;

    static {
        $SwitchMap$com$quaverex$wxb$config$LoadStatus = new int[LoadStatus.values().length];
        try {
            $SwitchMap$com$quaverex$wxb$config$LoadStatus[
                    LoadStatus.STATUS_LOADING.ordinal()] = 1;
        } catch(NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$quaverex$wxb$config$LoadStatus[
                    LoadStatus.STATUS_GOT_DATA.ordinal()] = 2;
        } catch(NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$quaverex$wxb$config$LoadStatus[
                    LoadStatus.STATUS_NO_NETWORK.ordinal()] = 3;
        } catch(NoSuchFieldError e) {
        }
    }
}
