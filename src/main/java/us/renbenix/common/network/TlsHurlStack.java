/*
 * Gives Volley's HurlStack the shared TLS socket factory from HttpRequest; the null first argument
 * means no URL rewriter.
 */
package us.renbenix.common.network;

import com.android.volley.toolbox.HurlStack;

import javax.net.ssl.SSLSocketFactory;

public class TlsHurlStack extends HurlStack {

    public TlsHurlStack() {
        super(null, createSslSocketFactory());
    }

    private static SSLSocketFactory createSslSocketFactory() {
        SSLSocketFactory result = null;

        try {
            result = HttpRequest.getSslSocketFactory();
        } catch (Exception ignore) {

        }

        return result;
    }
}
