// A small replacement of the Easemob chat SDK, which can't be had here.
package com.easemob.chat;

public class ImageMessageBody extends MessageBody {
    final String localUrl;

    public ImageMessageBody(String localUrl) {
        this.localUrl = localUrl;
    }

    public String getLocalUrl() {
        return localUrl;
    }

    @Override
    public String toString() {
        return "[image] " + localUrl;
    }
}
