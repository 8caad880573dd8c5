/*
 * Handles taps on the chat extend menu: the fragment's extension provider gets the first chance,
 * and only when it is null or returns false does item 1 pick an image and item 2 take a picture;
 * other ids do nothing.
 */
package com.quaverex.wxb.ui;

import android.view.View;

import com.easemob.easeui.widget.EaseChatExtendMenu.EaseChatExtendMenuItemClickListener;

class ExtendMenuItemClickListener implements EaseChatExtendMenuItemClickListener {
    final EaseChatFragmentX fragment;

    ExtendMenuItemClickListener(EaseChatFragmentX fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(int itemId, View view) {
        if(fragment.extensionProvider == null || !fragment.extensionProvider.onExtendMenuItemClick(itemId, view)){
            switch (itemId) {
                case 1:
                    fragment.pickImage();
                    break;
                case 2:
                    fragment.takePicture();
                    break;
            }
        }
    }
}
