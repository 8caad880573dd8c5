/*
 * Captures ArrayList<LotteryInfo> as a TypeToken so LotteryHistoryRequest can give Gson the full
 * generic list type.
 */
package com.quaverex.wxb.api;

import com.google.gson.reflect.TypeToken;
import com.quaverex.wxb.config.LotteryInfo;

import java.util.ArrayList;

class LotteryHistoryTypeToken extends TypeToken<ArrayList<LotteryInfo>> {
    final LotteryHistoryRequest owner;

    LotteryHistoryTypeToken(LotteryHistoryRequest owner) {
        this.owner = owner;
    }
}
