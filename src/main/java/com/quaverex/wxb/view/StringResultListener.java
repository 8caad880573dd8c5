/*
 * Callback that hands a single String result back to the caller.
 */
package com.quaverex.wxb.view;

public interface StringResultListener {
	
	public void onResult(String result);
}
