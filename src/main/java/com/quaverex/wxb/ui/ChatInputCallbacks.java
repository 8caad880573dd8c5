/*
 * Routes input-menu events to the chat fragment: typed text and chosen emojicons become sent
 * messages, and primary-button touches drive voice recording.
 */
package com.quaverex.wxb.ui;

import android.view.MotionEvent;
import android.view.View;

import com.easemob.easeui.domain.EaseEmojicon;

class ChatInputCallbacks implements EmojiconSelectListener {
	final EaseChatFragmentX fragment;

	ChatInputCallbacks(EaseChatFragmentX fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onTextSelected(String text) {
		fragment.sendTextMessage(text);
	}

	@Override
	public boolean onPrimaryTouch(View view, MotionEvent event) {
		// A new forwarder on each touch hands the finished recording back to the fragment.
		return fragment.voiceRecorder.onPressToSpeakBtnTouch(view, event, new VoiceRecordForwarder(this));
	}

	@Override
	public void onEmojiconSelected(EaseEmojicon emojicon) {
		fragment.sendExpressionMessage(emojicon.getName(), emojicon.getIdentityCode());
	}
}
