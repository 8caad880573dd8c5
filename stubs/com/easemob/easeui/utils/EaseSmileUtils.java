// A small replacement of the EaseUI kit of the Easemob chat SDK, which can't be had here.
package com.easemob.easeui.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;

public class EaseSmileUtils {
    /** The small emojis: the code a text holds, and the character shown for it. */
    public static final String[][] EMOJIS = {
            {"[):]", "\uD83D\uDE0A"}, {"[:D]", "\uD83D\uDE03"}, {"[;)]", "\uD83D\uDE09"},
            {"[:-o]", "\uD83D\uDE2E"}, {"[:p]", "\uD83D\uDE1B"}, {"[(H)]", "\uD83D\uDE0E"},
            {"[:@]", "\uD83D\uDE20"}, {"[:s]", "\uD83D\uDE16"}, {"[:$]", "\uD83D\uDE33"},
            {"[:(]", "\uD83D\uDE1E"}, {"[:'(]", "\uD83D\uDE22"}, {"[(a)]", "\uD83D\uDE07"},
    };

    /** The text with each emoji code replaced by its emoji. */
    public static Spannable getSmiledText(Context context, CharSequence text) {
        // The context is not used in this stub: each code becomes a Unicode emoji character,
        // unlike EaseUI, which puts in an image span of a drawable it loads through the context.
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        for (String[] emoji : EMOJIS) {
            int at = builder.toString().indexOf(emoji[0]);
            while (at >= 0) {
                builder.replace(at, at + emoji[0].length(), emoji[1]);
                at = builder.toString().indexOf(emoji[0], at + emoji[1].length());
            }
        }
        return builder;
    }
}
