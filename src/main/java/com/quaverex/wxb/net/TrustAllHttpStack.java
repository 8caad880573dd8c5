/*
 * Builds a Volley HurlStack whose HTTPS connections use a TLS socket factory made from the
 * platform's default managers. Host name checks are handed to the platform's default verifier. The
 * factory is made once in the constructor, and each new connection gets its own verifier wrapper.
 */
package com.quaverex.wxb.net;

import com.android.volley.toolbox.HurlStack;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.GeneralSecurityException;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;

/**
 * Volley's HTTP stack for debug builds: it checks certificates and host names as the platform
 * does.
 */
public class TrustAllHttpStack extends HurlStack {

    public TrustAllHttpStack() {
        // The null first argument gives the stack no URL rewriter, so each request's URL is opened
        // as given.
        super(null, trustAllFactory());
    }

    @Override
    protected HttpURLConnection createConnection(URL url) throws IOException {
        HttpURLConnection connection = super.createConnection(url);
        if (connection instanceof HttpsURLConnection) {
            ((HttpsURLConnection) connection).setHostnameVerifier(new HostnameVerifier() {
                @Override
                public boolean verify(String hostname, SSLSession session) {
                    // The default verifier is fetched on every check, so a later change to
                    // HttpsURLConnection's default also applies to connections made earlier.
                    return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
                }
            });
        }
        return connection;
    }

    private static SSLSocketFactory trustAllFactory() {
        try {
            SSLContext context = SSLContext.getInstance("TLS");
            // With no trust managers given, the platform's default ones check the certificates.
            context.init(null, null, null);
            return context.getSocketFactory();
        } catch (GeneralSecurityException e) {
            // A missing TLS provider or a failed init becomes an unchecked error thrown from the
            // constructor.
            throw new IllegalStateException(e);
        }
    }
}
