// Stand-in for Umeng's social SDK (share service, which can't be had here): the content of a
// share to one platform.
package com.umeng.socialize.media;

public class BaseShareContent implements UMediaObject {
    String title;
    String content;
    String targetUrl;
    UMImage image;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setShareContent(String content) {
        this.content = content;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public void setShareMedia(UMImage image) {
        this.image = image;
    }

    public void setShareImage(UMImage image) {
        this.image = image;
    }
}
