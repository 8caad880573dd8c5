/*
 * Named TypeToken subclass whose getType() reports ArrayList<InsuranceOrder>, so Gson builds order
 * lists with typed elements.
 */
package com.quaverex.wxb.api;

import com.google.gson.reflect.TypeToken;
import com.quaverex.wxb.config.InsuranceOrder;

import java.util.ArrayList;

class OrderListTypeToken extends TypeToken<ArrayList<InsuranceOrder>> {
    final OrderListRequest request;

    OrderListTypeToken(OrderListRequest request) {
        this.request = request;
    }
}
