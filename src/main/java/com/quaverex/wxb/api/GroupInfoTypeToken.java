/*
 * Captures TopicGroup as a Gson type through this subclass's generic superclass, and keeps the
 * GetGroupInfoRequest that created it.
 */
package com.quaverex.wxb.api;

import com.google.gson.reflect.TypeToken;
import com.quaverex.wxb.config.TopicGroup;

class GroupInfoTypeToken extends TypeToken<TopicGroup> {
	
	final GetGroupInfoRequest owner;
	
	GroupInfoTypeToken(GetGroupInfoRequest owner) {
		super();
		this.owner = owner;
	}
}
