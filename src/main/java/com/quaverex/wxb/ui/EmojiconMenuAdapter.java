/*
 * Routes taps from the emoji panel into the chat input menu: text emojis go into the primary
 * input, big expressions go to the optional select listener, and the delete key removes backward
 * in the input.
 */
package com.quaverex.wxb.ui;

import com.easemob.easeui.domain.EaseEmojicon;
import com.easemob.easeui.utils.EaseSmileUtils;
import com.easemob.easeui.widget.emojicon.EaseEmojiconMenuBase.EaseEmojiconMenuListener;

class EmojiconMenuAdapter implements EaseEmojiconMenuListener {

    final EaseChatInputMenuX inputMenu;

    EmojiconMenuAdapter(EaseChatInputMenuX inputMenu) {
        this.inputMenu = inputMenu;
    }

    @Override
    public void onExpressionClicked(EaseEmojicon emojicon) {
        // Every type other than BIG_EXPRESSION is treated as text, and a null emoji text is
        // ignored.
        if (emojicon.getType() != EaseEmojicon.Type.BIG_EXPRESSION) {
            if (emojicon.getEmojiText() != null) {
                inputMenu.primaryMenu.appendText(EaseSmileUtils.getSmiledText(inputMenu.context, emojicon.getEmojiText()));
            }
        } else {
            if (inputMenu.selectListener != null) {
                inputMenu.selectListener.onEmojiconSelected(emojicon);
            }
        }
    }

    @Override
    public void onDeleteImageClicked() {
        inputMenu.primaryMenu.deleteBackward();
    }
}
