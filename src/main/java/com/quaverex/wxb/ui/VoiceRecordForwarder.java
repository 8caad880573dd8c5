/*
 * Voice recorder callback that passes the finished recording's path and length, through the owning
 * ChatInputCallbacks, to the chat fragment to send.
 */
package com.quaverex.wxb.ui;

import com.easemob.easeui.widget.EaseVoiceRecorderView;

class VoiceRecordForwarder implements EaseVoiceRecorderView.EaseVoiceRecorderCallback {
	private final ChatInputCallbacks owner;

	VoiceRecordForwarder(ChatInputCallbacks owner) {
		this.owner = owner;
	}

	@Override
	public void onVoiceRecordComplete(String voiceFilePath, int voiceTimeLength) {
		owner.fragment.sendVoiceMessage(voiceFilePath, voiceTimeLength);
	}
}
