/*
 * Each run lowers countDown, shows the seconds left such as "5s" and reposts itself a second
 * later; at zero it restores the text and re-enables the button.
 */
package com.quaverex.wxb.view;

class VerifySmsCountdownTask implements Runnable {

	final GetVerifySmsButton button;

	VerifySmsCountdownTask(GetVerifySmsButton button) {
		this.button = button;
	}

	@Override
	public void run() {
		button.countDown--;

		if (button.countDown > 0) {
			button.setText(String.format("%ds", button.countDown));
			button.handler.postDelayed(button.countDownRunnable, 1000);
		}
		else {
			button.setText(button.originalText);
			button.setEnabled(true);
		}
	}
}
