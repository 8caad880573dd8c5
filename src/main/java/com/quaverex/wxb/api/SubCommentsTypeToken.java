/*
 * Captures ArrayList<TopicSubComment> for Gson, which erasure would otherwise lose, and holds the
 * GetSubCommentsRequest that built it.
 */
package com.quaverex.wxb.api;

import com.google.gson.reflect.TypeToken;
import com.quaverex.wxb.config.TopicSubComment;

import java.util.ArrayList;

class SubCommentsTypeToken extends TypeToken<ArrayList<TopicSubComment>> {

	final GetSubCommentsRequest owner;

	SubCommentsTypeToken(GetSubCommentsRequest owner) {
		super();
		this.owner = owner;
	}
}
