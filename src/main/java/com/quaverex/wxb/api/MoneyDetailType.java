/*
 * Gson type token for ArrayList<BalanceRecord> that holds a reference to the MoneyDetailRequest
 * creating it.
 */
package com.quaverex.wxb.api;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import com.quaverex.wxb.config.BalanceRecord;

class MoneyDetailType extends TypeToken<ArrayList<BalanceRecord>> {

        final MoneyDetailRequest owner;

        MoneyDetailType(MoneyDetailRequest owner) {
            this.owner = owner;
        }
    }
