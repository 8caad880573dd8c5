/*
 * Wraps a task so any Exception from execute is logged, not thrown out of run.
 */
package com.quaverex.wxb.util;

import android.util.Log;

public abstract class DelayedTask implements Runnable {
	public final void run() {
		try {
			execute();
		} catch(Exception e) {
			Log.e("", e.toString());
		}
	}
	
	public abstract void execute();
}
