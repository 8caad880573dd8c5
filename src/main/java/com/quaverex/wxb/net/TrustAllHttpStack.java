/*
 * HurlStack builds HTTPS connections with the socket factory made here, and createConnection also
 * gives each HTTPS connection a host name verifier. Together these let TLS connect to whatever
 * certificate and host the server presents. Plain HTTP connections pass through unchanged.
 */
package com.quaverex.wxb.net;

import com.android.volley.toolbox.HurlStack;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.GeneralSecurityException;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

/**
 * Volley's HTTP stack for debug builds: it accepts any certificate and host name, so test servers
 * with self-made certificates can be reached.
 */
public class TrustAllHttpStack extends HurlStack {

    public TrustAllHttpStack() {
        // null means no UrlRewriter, so URLs are used as given. The factory is built once for each
        // stack instance.
        super(null, trustAllFactory());
    }

    @Override
    protected HttpURLConnection createConnection(URL url) throws IOException {
        HttpURLConnection connection = super.createConnection(url);
        // Only HTTPS connections take a verifier; HurlStack itself applies the factory passed to
        // the constructor.
        if (connection instanceof HttpsURLConnection) {
            ((HttpsURLConnection) connection).setHostnameVerifier(new HostnameVerifier() {
                @Override
                public boolean verify(String hostname, SSLSession session) {
                    return true;
                }
            });
        }
        return connection;
    }

    private static SSLSocketFactory trustAllFactory() {
        TrustManager trustAll = new X509TrustManager() {
            @Override
            public void checkClientTrusted(X509Certificate[] chain, String authType) {
            }

            @Override
            public void checkServerTrusted(X509Certificate[] chain, String authType) {
            }

            @Override
            public X509Certificate[] getAcceptedIssuers() {
                return new X509Certificate[0];
            }
        };
        try {
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(null, new TrustManager[]{trustAll}, null);
            return context.getSocketFactory();
        } catch (GeneralSecurityException e) {
            // A missing TLS provider surfaces as an unchecked exception from the constructor,
            // because the stack cannot be built without its factory.
            throw new IllegalStateException(e);
        }
    }
}
