package com.quaverex.wxb.config;

import com.quaverex.wxb.model.DateCount;

/**
 * One entry of the coin detail (app/UserApi/get_coin_detail): a dated number of coins.
 */
public class CoinDetail extends DateCount {
}
