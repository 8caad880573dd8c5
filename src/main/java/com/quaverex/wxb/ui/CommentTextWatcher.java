/*
 * Switches the send button between its enabled and disabled look as the text changes.
 */
package com.quaverex.wxb.ui;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.TextView;

import com.quaverex.wxb.R;

/**
 * Makes the send button clickable only while the comment input has text.
 */
class CommentTextWatcher implements TextWatcher {
    final TextView submitButton;

    /**
     * The button is read once here, so the activity's submitButton must already be set when the
     * watcher is built.
     */
    CommentTextWatcher(TopicOneCommentActivity activity) {
        this.submitButton = activity.submitButton;
    }

    CommentTextWatcher(SubmitTopicCommentActivity activity) {
        this.submitButton = activity.submitButton;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Any character, including whitespace, counts as text.
        boolean hasText = !TextUtils.isEmpty(s);
        submitButton.setClickable(hasText);
        // Clickability and background change together: orange when the box has text, grey when it
        // is empty.
        submitButton.setBackgroundResource(hasText ? R.drawable.bg_button_orange
                : R.drawable.black_gray_round_rectangle);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
