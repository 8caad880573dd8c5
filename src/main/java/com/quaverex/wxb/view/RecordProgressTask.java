/*
 * Advances a MovieRecorderView's progress one tick per run: it raises timeCount, lowers the shared
 * remaining counter, shows both on the bar, and reports outputFile once timeCount reaches
 * maxSeconds × 10.
 */
package com.quaverex.wxb.view;

import java.util.TimerTask;

class RecordProgressTask extends TimerTask {

	final MovieRecorderView recorder;
	final int[] remaining;

	RecordProgressTask(MovieRecorderView recorder, int[] remaining) {
		this.recorder = recorder;
		this.remaining = remaining;
	}

	@Override
	public void run() {
		recorder.timeCount++;
		remaining[0]--;

		recorder.progressBar.setProgress(recorder.timeCount);
		recorder.progressBar.setSecondaryProgress(remaining[0]);

		// 达到最长时间时通知回调
		if (recorder.timeCount >= recorder.maxSeconds * 10 && recorder.recordCallback != null) {
			recorder.recordCallback.onFileReady(recorder.outputFile);
		}
	}
}
