/*
 * Captures ArrayList<String> for Gson through the generic superclass, and holds the creating
 * GetUserBenefitRequest.
 */
package com.quaverex.wxb.api;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class UserBenefitTypeToken extends TypeToken<ArrayList<String>> {

	final GetUserBenefitRequest owner;

	UserBenefitTypeToken(GetUserBenefitRequest owner) {
		super();
		this.owner = owner;
	}
}
