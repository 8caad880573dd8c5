/*
 * Plain data for one prompt row: display text, action id and optional callback.
 */
package com.quaverex.wxb.ui;

class PromptItem {
	String text;
	int actionId;
	PromptItemCallback callback;
}
