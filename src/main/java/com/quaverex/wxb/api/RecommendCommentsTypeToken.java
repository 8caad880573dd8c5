/*
 * Subclasses TypeToken so that, on construction, Gson can read the full type ArrayList<Comment>
 * from the superclass's type argument; it also keeps the request that created it.
 */
package com.quaverex.wxb.api;

import com.google.gson.reflect.TypeToken;
import com.quaverex.wxb.config.Comment;

import java.util.ArrayList;

class RecommendCommentsTypeToken extends TypeToken<ArrayList<Comment>> {
    final GetRecommendCommentsRequest owner;

    RecommendCommentsTypeToken(GetRecommendCommentsRequest request) {
        super();
        owner = request;
    }
}
