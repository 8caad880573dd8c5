/*
 * Gson-mapped user profile whose getters expose only nickname and portrait URL; setPortraitUrl can
 * also replace the portrait URL after parsing.
 */
package com.quaverex.wxb.config;

import com.google.gson.annotations.SerializedName;

public class UserInfo {
	
	public UserInfo() {

	}
	
	public void setPortraitUrl(String url) {
		this.portrait_URL = url;
	}
	
	public String getNickname() {
		return this.nickname;
	}
	
	public String getPortraitUrl() {
		return this.portrait_URL;
	}
	
	@SerializedName("portrait_URL")
	private String portrait_URL;
	
	/**
	 * Object-typed fields accept any JSON shape; Gson fills them with its generic types, such as
	 * strings, doubles, lists or maps.
	 */
	@SerializedName("id_card")
	private Object id_card;
	
	@SerializedName("nickname")
	private String nickname;
	
	@SerializedName("realname")
	private Object realname;
	
	@SerializedName("sex")
	private int sex;
	
	@SerializedName("phone")
	private String phone;
	
	@SerializedName("addr")
	private Object addr;
	
	@SerializedName("age")
	private int age;
	
	@SerializedName("email")
	private Object email;
	
	@SerializedName("person_sig")
	private Object person_sig;

}
