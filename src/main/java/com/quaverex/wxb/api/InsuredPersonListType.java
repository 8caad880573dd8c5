/*
 * Gson TypeToken subclass with ArrayList<Passenger> as its supertype argument, so getType gives
 * InsuredPersonListRequest the full generic list type.
 */
package com.quaverex.wxb.api;

import com.google.gson.reflect.TypeToken;
import com.quaverex.wxb.config.Passenger;

import java.util.ArrayList;

class InsuredPersonListType extends TypeToken<ArrayList<Passenger>> {
	
	final InsuredPersonListRequest request;

	InsuredPersonListType(InsuredPersonListRequest req) {
		super();
		request = req;
	}
	
};
