/*
 * Receives a prompt row click with the item's action id and the clicked view.
 */
package com.quaverex.wxb.ui;

import android.view.View;

public interface PromptItemCallback {
	public void onItemClick(int actionId,View view);
}
