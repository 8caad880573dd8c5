/*
 * The image loader calls createConnection for each download. The base class opens the connection,
 * then this subclass copies every entry of a Map extra onto it as a request header.
 */
package com.quaverex.wxb.net;

import android.content.Context;

import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.Map;

/**
 * The image loader's downloader: it sends the headers that the display options hand in as extra
 * data (the app sets a Referer there), which some image hosts require.
 */
public class ReferrerImageDownloader extends BaseImageDownloader {

    public ReferrerImageDownloader(Context context) {
        super(context);
    }

    @Override
    protected HttpURLConnection createConnection(String url, Object extra) throws IOException {
        HttpURLConnection connection = super.createConnection(url, extra);
        // Any other extra, null included, leaves the connection as the base class made it.
        if (extra instanceof Map) {
            for (Map.Entry<?, ?> header : ((Map<?, ?>) extra).entrySet()) {
                // Keys and values go through String.valueOf, so a null value is sent as the text
                // null; setRequestProperty replaces any earlier header of the same name.
                connection.setRequestProperty(String.valueOf(header.getKey()), String.valueOf(header.getValue()));
            }
        }
        return connection;
    }
}
