// Stand-in for Umeng's social SDK (share service, which can't be had here): an image named by URL or path.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage implements UMediaObject {
    final String url;

    public UMImage(Context context, String url) {
        this.url = url;
    }
}
