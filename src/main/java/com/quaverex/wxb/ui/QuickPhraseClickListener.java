/*
 * Fills the chat input with a quick phrase unless the extension provider handles the tap first.
 */
package com.quaverex.wxb.ui;

import android.view.View;

class QuickPhraseClickListener implements PromptItemCallback {

    final EaseChatFragmentX fragment;

    QuickPhraseClickListener(EaseChatFragmentX fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(final int position, View view) {
        if(fragment.extensionProvider == null || !fragment.extensionProvider.onQuickPhraseClick(position, view)){
            // Positions start at 1 here: position 1 selects quickPhrases[0].
            fragment.inputMenu.setInputMessage(fragment.quickPhrases[position - 1]);
        }
    }
}
