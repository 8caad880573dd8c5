package com.quaverex.wxb.api;

import com.google.gson.reflect.TypeToken;
import com.quaverex.wxb.config.CoinDetail;

import java.util.ArrayList;

/*
The purpose of a TypeToken is simply to capture the type information that is lost due to erasure.
*/
class CoinDetailListType extends TypeToken<ArrayList<CoinDetail>> {

	/**
	 * The owning request is only stored here. The token's type comes from the superclass
	 * declaration alone.
	 */
	final CoinDetailRequest request;
	
	CoinDetailListType(CoinDetailRequest request) {
		super();
		this.request = request;
	}
};
