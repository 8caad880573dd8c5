/*
 * Gson-mapped lottery record: three long time values (phase, attendance, publication), ints for
 * money, head count and lucky number, the user's IP string and a nested UserInfo. Times are
 * returned as raw longs with no unit conversion, and absent keys leave numbers at 0 and objects
 * null.
 */
package com.quaverex.wxb.config;

import com.google.gson.annotations.SerializedName;

public class LotteryInfo {

	@SerializedName("phase_T")
	private long phase_T;
	
	@SerializedName("lottery_money")
	private int lottery_money;
	
	@SerializedName("total_people")
	private int total_people;
	
	@SerializedName("lucky_num")
	private int lucky_num;
	
	@SerializedName("attend_T")
	private long attend_T;
	
	@SerializedName("lottery_publish_T")
	private long lottery_publish_T;
	
	@SerializedName("user_ip")
	private String user_ip;
	
	/**
	 * Parsed with UserInfo's own key mappings; null when the user key is absent.
	 */
	@SerializedName("user")
	private UserInfo user;
	
	@SerializedName("uid")
	private long uid;
	
	@SerializedName("phase_id")
	private int phase_id;
	
	@SerializedName("iid")
	private int iid;
	
	public long getPhaseTime() {
		return phase_T;
	}
	
	public int getLotteryMoney() {
		return lottery_money;
	}
	
	public int getTotalPeople() {
		return total_people;
	}
	
	public int getLuckyNum() {
		return lucky_num;
	}
	
	public long getAttendTime() {
		return attend_T;
	}
	
	public long getLotteryPublishTime() {
		return lottery_publish_T;
	}
	
	public String getUserIp() {
		return user_ip;
	}
	
	public UserInfo getUser() {
		return user;
	}
}
