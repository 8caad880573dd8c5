/*
 * Captures ArrayList<TopicGroup> for Gson through this subclass's generic superclass, and holds
 * the GetGroupListRequest passed in.
 */
package com.quaverex.wxb.api;

import com.google.gson.reflect.TypeToken;
import com.quaverex.wxb.config.TopicGroup;

import java.util.ArrayList;

class GroupListTypeToken extends TypeToken<ArrayList<TopicGroup>> {
	
	final GetGroupListRequest owner;
	
	GroupListTypeToken(GetGroupListRequest owner) {
		super();
		this.owner = owner;
	}
}
