/*
 * Callback that receives one boolean result. JsBridge keeps one through setResultListener.
 */
package com.quaverex.wxb;

public interface ResultListener {
	void onResult(boolean result);
}
