/*
 * Declares one no-argument callback, onAction, for implementers to run when notified.
 */
package com.quaverex.wxb.adapter;

public interface Callback {
	public void onAction();
}
