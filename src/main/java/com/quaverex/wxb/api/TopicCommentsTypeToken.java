/*
 * Named TypeToken subclass whose getType() reports ArrayList<Comment>, so Gson builds comment
 * lists with typed Comment elements.
 */
package com.quaverex.wxb.api;

import com.google.gson.reflect.TypeToken;
import com.quaverex.wxb.config.Comment;

import java.util.ArrayList;

class TopicCommentsTypeToken extends TypeToken<ArrayList<Comment>> {
    final TopicCommentsRequest request;

    TopicCommentsTypeToken(TopicCommentsRequest request) {
        this.request = request;
    }
}
