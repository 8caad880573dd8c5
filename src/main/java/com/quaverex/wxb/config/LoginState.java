package com.quaverex.wxb.config;

/**
 * These are the two login states. Logout also covers a user who never logged in.
 */
public enum LoginState {

	Logined, //用户已登录
	Logout, //用户未登录或者已退出登录
}
