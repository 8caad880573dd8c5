/*
 * Puts the input menu into extend mode: the bottom panel and extend layout are shown, while the
 * input bar and voice layout are hidden.
 */
package com.quaverex.wxb.ui;

import android.view.View;

class SwitchToExtendLayoutTask implements Runnable {
    final EaseChatInputMenuX inputMenu;

    SwitchToExtendLayoutTask(EaseChatInputMenuX inputMenu) {
        this.inputMenu = inputMenu;
    }

    @Override
    public void run() {
        inputMenu.bottomPanel.setVisibility(View.VISIBLE);
        inputMenu.inputBar.setVisibility(View.GONE);
        inputMenu.extendLayout.setVisibility(View.VISIBLE);
        inputMenu.voiceLayout.setVisibility(View.GONE);
    }
}
