/*
 * Order status filter constants, each paired with an int code from 0 to 3 that a static
 * SparseArray maps back to its constant.
 */
package com.quaverex.wxb.ui;

import android.util.SparseArray;

public enum  OrderStatusFilter {

    All(0),
    Inactive(1),
    Active(2),
    Claim(3);

    private int value;
    OrderStatusFilter(int value) {
        this.value = value;
    }


    /**
     * Filled once in the static block, keyed by each constant's value.
     */
    private static final SparseArray<OrderStatusFilter> valueMap = new SparseArray<OrderStatusFilter>();


    static {
        for(OrderStatusFilter s: OrderStatusFilter.values()) {
            valueMap.put(s.value, s);
        }
    }
}
