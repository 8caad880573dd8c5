/*
 * Captures ArrayList<SystemMessage> for Gson through this subclass's generic superclass, and holds
 * the creating GetMessagesRequest.
 */
package com.quaverex.wxb.api;

import com.google.gson.reflect.TypeToken;
import com.quaverex.wxb.config.SystemMessage;

import java.util.ArrayList;

class MessagesTypeToken extends TypeToken<ArrayList<SystemMessage>> {

	final GetMessagesRequest owner;

	MessagesTypeToken(GetMessagesRequest owner) {
		super();
		this.owner = owner;
	}
}
