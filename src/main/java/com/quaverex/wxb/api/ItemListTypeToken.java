/*
 * Captures ArrayList<TopicDetail> as a TypeToken so Gson keeps the element type; it holds the
 * TopicListRequest passed in.
 */
package com.quaverex.wxb.api;

import com.google.gson.reflect.TypeToken;
import com.quaverex.wxb.config.TopicDetail;

import java.util.ArrayList;

class ItemListTypeToken extends TypeToken<ArrayList<TopicDetail>> {
    final TopicListRequest owner;

    ItemListTypeToken(TopicListRequest owner) {
        this.owner = owner;
    }
}
