/*
 * Gson fills two Range objects, and either one is null when its key is absent.
 */
package com.quaverex.wxb.config;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the withdrawal limits (app/UserApi/get_wc_limit, sent without the envelope): the
 * bank card range as getData(), the WeChat range as getWithdrawRange().
 */
public class BankAccountResponse {

	@SerializedName("data")
	private Range data;
	@SerializedName("withdraw_range")
	private Range withdrawRange;

	public Range getData() {
		return data;
	}

	public Range getWithdrawRange() {
		return withdrawRange;
	}

	/**
	 * The smallest and largest amount, in yuan, that one withdrawal may take.
	 */
	public static class Range {
		/**
		 * A missing min or max stays 0, so a range lacking both keys reads as 0 to 0.
		 */
		@SerializedName("min")
		private int min;
		@SerializedName("max")
		private int max;

		public int getMin() {
			return min;
		}

		public int getMax() {
			return max;
		}

		/**
		 * Returns the same field as getMin, and getMaxAmount the same as getMax, so each pair of
		 * getters gives equal values.
		 */
		public int getMinAmount() {
			return min;
		}

		public int getMaxAmount() {
			return max;
		}
	}
}
