/*
 * Cancels ErrorUtils' shared toast, if set, then clears the field.
 */
package com.quaverex.wxb.util;

final class ToastDismisser implements Runnable {
	public void run() {
		if(ErrorUtils.toast != null) {
			ErrorUtils.toast.cancel();
			ErrorUtils.toast = null;
		}
	}
}
