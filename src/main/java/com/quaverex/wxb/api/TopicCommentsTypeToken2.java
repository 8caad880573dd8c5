/*
 * Captures ArrayList<Comment> for Gson through this subclass's generic superclass, and keeps the
 * GetTopicCommentsRequest that constructed it.
 */
package com.quaverex.wxb.api;

import com.google.gson.reflect.TypeToken;
import com.quaverex.wxb.config.Comment;

import java.util.ArrayList;

class TopicCommentsTypeToken2 extends TypeToken<ArrayList<Comment>> {

	final GetTopicCommentsRequest owner;

	TopicCommentsTypeToken2(GetTopicCommentsRequest owner) {
		super();
		this.owner = owner;
	}
}
