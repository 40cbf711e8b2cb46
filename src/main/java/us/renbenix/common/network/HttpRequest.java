/*
 * Holds a TLS socket factory that is built on first use and shared by the whole process, and
 * describes a request by reading the method and URL of its HttpURLConnection. getSslSocketFactory
 * creates the factory once under a lock. Any security failure during TLS setup reaches the caller
 * as an HttpRequestException wrapping an IOException.
 */
package us.renbenix.common.network;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

public class HttpRequest {

    /**
     * Volatile, so a thread that sees it non-null outside the lock also sees a fully built
     * factory.
     */
    private static volatile SSLSocketFactory sslSocketFactory;

    private static final String[] EMPTY_STRINGS = new String[0];

    /**
     * Zero-length array used as the monitor that guards the first creation of the factory.
     */
    private static final byte[] lock = new byte[0];

    /**
     * Request exception
     */
    public static class HttpRequestException extends IOException {

        private static final long serialVersionUID = -1170466989781746231L;

        /**
         * Narrows getCause to the IOException passed to the constructor, so callers can read the
         * I/O failure without casting.
         */
        @Override
        public Throwable getCause() {
            return getIoCause();
        }

        protected HttpRequestException(final IOException cause) {
            super(cause);
        }

        /**
         * Get {@link IOException} that triggered this request exception
         *
         * @return i/o exception
         */
        public IOException getIoCause() {
            return (IOException) super.getCause();
        }
    }

    private HttpURLConnection connection;

    /**
     * Get the {@link javax.net.ssl.SSLSocketFactory} used for secure
     * connections
     *
     * @return socket factory
     * @throws HttpRequestException
     */
    public static SSLSocketFactory getSslSocketFactory()
            throws HttpRequestException {
        // The unlocked test keeps later calls lock-free. The second test, inside the lock, stops
        // two threads that both saw null from building two factories.
        if (sslSocketFactory == null)
            synchronized (lock) {
                if (sslSocketFactory == null) {
                    SSLContext sslContext;
                    try {
                        sslContext = SSLContext.getInstance("TLS");
                        // Null key and trust managers make the context use the platform defaults.
                        sslContext.init(null, null,
                                new SecureRandom());
                    } catch (GeneralSecurityException e) {
                        IOException ioException = new IOException(
                                "Security exception configuring SSL context");
                        ioException.initCause(e);
                        throw new HttpRequestException(ioException);
                    }

                    sslSocketFactory = sslContext.getSocketFactory();
                }
            }
        return sslSocketFactory;
    }

    @Override
    public String toString() {
        return getMethod() + ' ' + getUrl();
    }

    /**
     * Get the URL of this request
     *
     * @return url
     */
    public URL getUrl() {
        return connection.getURL();
    }

    /**
     * Get the method used to make this request
     *
     * @return method
     */
    public String getMethod() {
        return connection.getRequestMethod();
    }

}
