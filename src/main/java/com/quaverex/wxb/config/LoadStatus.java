package com.quaverex.wxb.config;

/**
 * These are the three loading states. There is no separate state for a failure other than no
 * network.
 */
public enum LoadStatus {
	STATUS_LOADING, //正在加载
	STATUS_GOT_DATA, //已经加载完成
	STATUS_NO_NETWORK, //加载失败
}
