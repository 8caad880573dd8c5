/*
 * Pairs a passenger with an integer index, both fixed at construction and read through getters, so
 * they can be passed as one value.
 */
package com.quaverex.wxb.event;

import com.quaverex.wxb.config.Passenger;

public class ProductEntry {
    private int index;
    private Passenger product;

    public ProductEntry(int index, Passenger product) {
        this.index = index;
        this.product = product;
    }

    public int getIndex() {
        return index;
    }

    public Passenger getProduct() {
        return product;
    }
}
