/*
 * Events an input bar reports: sent text, press-to-speak touches, layout switches and edit taps.
 */
package com.quaverex.wxb.ui;

import android.view.MotionEvent;
import android.view.View;

public interface InputMenuListener {
    void onSendMessage(String content);

    boolean onPressToSpeakBtnTouch(View view, MotionEvent event);

    void onSwitchToVoice();

    void onSwitchToEmoji();

    void onSwitchToExpand();

    void onToggleExtendClick();

    void onEditMessageClick();
}
