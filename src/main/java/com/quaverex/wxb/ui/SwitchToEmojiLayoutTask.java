/*
 * Puts the input menu into emoji mode: the bottom panel and input bar are shown, and the extend
 * and voice layouts are hidden.
 */
package com.quaverex.wxb.ui;

import android.view.View;

class SwitchToEmojiLayoutTask implements Runnable {
    final EaseChatInputMenuX inputMenu;

    SwitchToEmojiLayoutTask(EaseChatInputMenuX inputMenu) {
        this.inputMenu = inputMenu;
    }

    @Override
    public void run() {
        inputMenu.bottomPanel.setVisibility(View.VISIBLE);
        inputMenu.inputBar.setVisibility(View.VISIBLE);
        inputMenu.extendLayout.setVisibility(View.GONE);
        inputMenu.voiceLayout.setVisibility(View.GONE);
    }
}
