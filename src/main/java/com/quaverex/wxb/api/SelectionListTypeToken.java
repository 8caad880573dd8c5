/*
 * Captures ArrayList<InsuranceProduct> so SelectionListRequest can deserialize a top-level array
 * into typed products.
 */
package com.quaverex.wxb.api;

import com.google.gson.reflect.TypeToken;
import com.quaverex.wxb.config.InsuranceProduct;

import java.util.ArrayList;

class SelectionListTypeToken extends TypeToken<ArrayList<InsuranceProduct>> {
    final SelectionListRequest owner;

    SelectionListTypeToken(SelectionListRequest owner) {
        this.owner = owner;
    }
}
