/*
 * Puts the input menu into voice mode: the voice layout and input bar are shown, while the bottom
 * panel and extend layout are hidden.
 */
package com.quaverex.wxb.ui;

import android.view.View;

class SwitchToVoiceLayoutTask implements Runnable {
    final EaseChatInputMenuX inputMenu;

    SwitchToVoiceLayoutTask(EaseChatInputMenuX inputMenu) {
        this.inputMenu = inputMenu;
    }

    @Override
    public void run() {
        inputMenu.voiceLayout.setVisibility(View.VISIBLE);
        inputMenu.bottomPanel.setVisibility(View.GONE);
        inputMenu.inputBar.setVisibility(View.VISIBLE);
        inputMenu.extendLayout.setVisibility(View.GONE);
    }
}
