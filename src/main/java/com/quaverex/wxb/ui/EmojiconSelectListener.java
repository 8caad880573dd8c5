/*
 * Reports typed text, a chosen emoticon and primary-control touches from an input menu.
 */
package com.quaverex.wxb.ui;

import android.view.MotionEvent;
import android.view.View;

import com.easemob.easeui.domain.EaseEmojicon;

public interface EmojiconSelectListener {
    void onTextSelected(String text) ;
    void onEmojiconSelected(EaseEmojicon emojicon);
    boolean onPrimaryTouch(View view, MotionEvent event);
}
