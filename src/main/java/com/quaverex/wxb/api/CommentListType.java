/*
 * Gson TypeToken subclass whose supertype fixes ArrayList<Comment2>, so getType gives
 * CommentListRequest the full generic list type.
 */
package com.quaverex.wxb.api;

import com.google.gson.reflect.TypeToken;
import com.quaverex.wxb.config.Comment2;

import java.util.ArrayList;

class CommentListType extends TypeToken<ArrayList<Comment2>> {
	
	final CommentListRequest request;

	CommentListType(CommentListRequest request) {
		super();
		this.request = request;
	}
	
};
