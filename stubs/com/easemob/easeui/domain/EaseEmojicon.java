// A small replacement of the EaseUI kit of the Easemob chat SDK, which can't be had here.
package com.easemob.easeui.domain;

public class EaseEmojicon {
    public enum Type { NORMAL, BIG_EXPRESSION }

    private final Type type;
    private final String emojiText;
    private final String name;
    private final String identityCode;

    public EaseEmojicon(Type type, String emojiText, String name, String identityCode) {
        this.type = type;
        this.emojiText = emojiText;
        this.name = name;
        this.identityCode = identityCode;
    }

    public Type getType() {
        return type;
    }

    /** The code that stands for a small emoji in a text, e.g. "[):]". */
    public String getEmojiText() {
        return emojiText;
    }

    public String getName() {
        return name;
    }

    public String getIdentityCode() {
        return identityCode;
    }
}
