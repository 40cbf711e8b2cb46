/*
 * Setting for runs here: the servers the app calls live under placeholder hosts (*.example) that
 * can't be reached. Once redirectTo() is called, every http(s) request to such a host goes to
 * the local replacement server (LocalServers) at the given address, with the host as the first
 * path segment; the app's URLs stay as the code writes them. Other hosts are left alone.
 */
package example.servers;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.net.URLStreamHandlerFactory;
import java.security.cert.Certificate;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

public final class ExampleHosts implements URLStreamHandlerFactory {

    /** System property holding "host:port" of the local server; JVM-wide, like the factory. */
    static final String PROPERTY = "example.hosts.address";

    private static final URL HTTP;
    private static final URL HTTPS;

    static {
        try {
            // Made before the factory is installed, so they keep the JVM's own handlers.
            HTTP = new URL("http://localhost/");
            HTTPS = new URL("https://localhost/");
        } catch (MalformedURLException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    private ExampleHosts() {
    }

    /** Points the *.example hosts at the given "host:port" from now on. */
    public static synchronized void redirectTo(String address) {
        System.setProperty(PROPERTY, address);
        try {
            URL.setURLStreamHandlerFactory(new ExampleHosts());
        } catch (Error alreadySet) {
            // Installed by an earlier run in this JVM; it reads the property on each request.
        }
    }

    @Override
    public URLStreamHandler createURLStreamHandler(String protocol) {
        if (!"http".equals(protocol) && !"https".equals(protocol)) {
            return null;
        }
        final URL base = "http".equals(protocol) ? HTTP : HTTPS;
        return new URLStreamHandler() {
            @Override
            protected URLConnection openConnection(URL u) throws IOException {
                String address = System.getProperty(PROPERTY);
                if (address == null || !u.getHost().endsWith(".example")) {
                    return new URL(base, u.toExternalForm()).openConnection();
                }
                URL local = new URL(HTTP, "http://" + address + "/" + u.getHost() + u.getFile());
                HttpURLConnection connection = (HttpURLConnection) local.openConnection();
                return base == HTTPS ? new Https(u, connection) : connection;
            }
        };
    }

    /** An https connection as the app sees it, carried over plain http to the local server. */
    private static final class Https extends HttpsURLConnection {
        private final HttpURLConnection c;

        Https(URL url, HttpURLConnection connection) {
            super(url);
            c = connection;
        }

        @Override public String getCipherSuite() { return "local"; }
        @Override public Certificate[] getLocalCertificates() { return null; }
        @Override public Certificate[] getServerCertificates() { return new Certificate[0]; }
        @Override public void connect() throws IOException { c.connect(); }
        @Override public void disconnect() { c.disconnect(); }
        @Override public boolean usingProxy() { return false; }
        @Override public void setRequestMethod(String method) throws ProtocolException { c.setRequestMethod(method); }
        @Override public String getRequestMethod() { return c.getRequestMethod(); }
        @Override public void setInstanceFollowRedirects(boolean follow) { c.setInstanceFollowRedirects(follow); }
        @Override public void setChunkedStreamingMode(int chunk) { c.setChunkedStreamingMode(chunk); }
        @Override public void setFixedLengthStreamingMode(int length) { c.setFixedLengthStreamingMode(length); }
        @Override public void setFixedLengthStreamingMode(long length) { c.setFixedLengthStreamingMode(length); }
        @Override public int getResponseCode() throws IOException { return c.getResponseCode(); }
        @Override public String getResponseMessage() throws IOException { return c.getResponseMessage(); }
        @Override public InputStream getErrorStream() { return c.getErrorStream(); }
        @Override public InputStream getInputStream() throws IOException { return c.getInputStream(); }
        @Override public OutputStream getOutputStream() throws IOException { return c.getOutputStream(); }
        @Override public void setConnectTimeout(int timeout) { c.setConnectTimeout(timeout); }
        @Override public void setReadTimeout(int timeout) { c.setReadTimeout(timeout); }
        @Override public void setDoInput(boolean doInput) { c.setDoInput(doInput); }
        @Override public void setDoOutput(boolean doOutput) { c.setDoOutput(doOutput); }
        @Override public boolean getDoOutput() { return c.getDoOutput(); }
        @Override public void setUseCaches(boolean useCaches) { c.setUseCaches(useCaches); }
        @Override public void setRequestProperty(String key, String value) { c.setRequestProperty(key, value); }
        @Override public void addRequestProperty(String key, String value) { c.addRequestProperty(key, value); }
        @Override public String getRequestProperty(String key) { return c.getRequestProperty(key); }
        @Override public Map<String, List<String>> getRequestProperties() { return c.getRequestProperties(); }
        @Override public String getHeaderField(String name) { return c.getHeaderField(name); }
        @Override public String getHeaderField(int n) { return c.getHeaderField(n); }
        @Override public String getHeaderFieldKey(int n) { return c.getHeaderFieldKey(n); }
        @Override public Map<String, List<String>> getHeaderFields() { return c.getHeaderFields(); }
        @Override public int getContentLength() { return c.getContentLength(); }
        @Override public long getContentLengthLong() { return c.getContentLengthLong(); }
        @Override public String getContentType() { return c.getContentType(); }
        @Override public String getContentEncoding() { return c.getContentEncoding(); }
    }
}
