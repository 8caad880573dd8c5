/*
 * Bridges primary-menu events to the input menu: sent text and press-to-speak touches go to the
 * optional select listener, while the edit, voice, emoji, expand and toggle events change which of
 * the input menu's layouts is visible.
 */
package com.quaverex.wxb.ui;

import android.view.MotionEvent;
import android.view.View;

class InputMenuEventAdapter implements InputMenuListener {

    final EaseChatInputMenuX inputMenu;

    InputMenuEventAdapter(EaseChatInputMenuX inputMenu) {
        this.inputMenu = inputMenu;
    }

    @Override
    public void onSendMessage(String content) {
        if (inputMenu.selectListener != null) {
            inputMenu.selectListener.onTextSelected(content);
        }
    }

    @Override
    public boolean onPressToSpeakBtnTouch(View v, MotionEvent event) {
        // With no select listener, the touch is reported as not handled.
        return inputMenu.selectListener != null ? inputMenu.selectListener.onPrimaryTouch(v, event) : false;
    }

    @Override
    public void onEditMessageClick() {
        // Editing and the extend toggle both end in resetLayout.
        inputMenu.resetLayout();
    }

    @Override
    public void onSwitchToVoice() {
        inputMenu.showVoiceLayout();
    }

    @Override
    public void onSwitchToEmoji() {
        inputMenu.showEmojiLayout();
    }

    @Override
    public void onSwitchToExpand() {
        inputMenu.showExtendLayout();
    }

    @Override
    public void onToggleExtendClick() {
        inputMenu.resetLayout();
    }
}
