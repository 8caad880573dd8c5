/*
 * Captures ArrayList<Comment2> for Gson through this subclass's generic superclass, and holds the
 * creating GetTopCommentsRequest.
 */
package com.quaverex.wxb.api;

import com.google.gson.reflect.TypeToken;
import com.quaverex.wxb.config.Comment2;

import java.util.ArrayList;

class TopCommentsTypeToken extends TypeToken<ArrayList<Comment2>> {
	
	final GetTopCommentsRequest owner;
	
	TopCommentsTypeToken(GetTopCommentsRequest owner) {
		super();
		this.owner = owner;
	}
}
