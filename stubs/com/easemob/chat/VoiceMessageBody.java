// A small replacement of the Easemob chat SDK, which can't be had here.
package com.easemob.chat;

public class VoiceMessageBody extends MessageBody {
    final String localUrl;
    final int length;

    public VoiceMessageBody(String localUrl, int length) {
        this.localUrl = localUrl;
        this.length = length;
    }

    @Override
    public String toString() {
        return "[voice] " + length + "\"";
    }
}
