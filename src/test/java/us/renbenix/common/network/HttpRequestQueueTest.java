/*
 * Checks the request classes of HttpRequestQueue against a JDK HttpServer on a free loopback port:
 * /update answers with JSON, every other path with the text "not json", both sent as
 * application/json. Each test issues one request whose callbacks store either the reply or the
 * exception in the shared result field, and awaitResult runs the main looper until it is set. The
 * three tests cover a StringRequest, a GsonRequest parsed into Update, and a GsonRequest whose
 * reply cannot be parsed.
 */
package us.renbenix.common.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.JsonSyntaxException;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class HttpRequestQueueTest {

    /**
     * Public fields named like the JSON keys let Gson fill them from
     * {"version":7,"message":"new"}.
     */
    public static class Update {
        public int version;
        public String message;
    }

    private HttpServer server;
    private Object result;

    @Before
    public void startServer() throws Exception {
        // Port 0 takes any free port and backlog 0 leaves the queue length to the system, so
        // parallel runs do not clash.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            byte[] reply = (path.equals("/update") ? "{\"version\":7,\"message\":\"new\"}" : "not json")
                    .getBytes(StandardCharsets.UTF_8);
            // Every reply carries the JSON content type, so the unparsable reply differs from
            // /update only in its body.
            exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
            // The exact body length is sent, so the client reads a complete, fixed-length reply.
            exchange.sendResponseHeaders(200, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        server.start();
        // The queue is initialised for each test, after the server is already accepting.
        HttpRequestQueue.init(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private String url(String path) {
        // The port is read back from the bound address because the server chose it.
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    /** Runs the main looper, where Volley delivers, until a result or an error arrived. */
    private void awaitResult() throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        // Stops after 30 seconds with result still null, which makes the assertions fail instead
        // of hanging.
        while (result == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void stringRequestHandsReplyToListener() throws Exception {
        new StringRequest(url("/text")) {
            @Override
            protected void onResponse(String response) {
                result = response;
            }

            @Override
            protected void onErrorResponse(Exception e) {
                result = e;
            }
        }.execute();
        awaitResult();
        assertEquals("not json", result);
    }

    @Test
    public void gsonRequestParsesReply() throws Exception {
        new GsonRequest<Update>(url("/update")) {
            @Override
            protected void onResponse(Update response) {
                result = response;
            }

            @Override
            protected void onErrorResponse(Exception e) {
                result = e;
            }
        }.execute();
        awaitResult();
        Update update = (Update) result;
        assertEquals(7, update.version);
        assertEquals("new", update.message);
    }

    @Test
    public void gsonRequestReportsReplyItCannotParse() throws Exception {
        new GsonRequest<Update>(url("/text")) {
            @Override
            protected void onResponse(Update response) {
                result = response;
            }

            @Override
            protected void onErrorResponse(Exception e) {
                result = e;
            }
        }.execute();
        awaitResult();
        // The parse failure arrives through onErrorResponse with the JsonSyntaxException as its
        // cause; the assertion message shows what was actually received.
        assertTrue(String.valueOf(result), ((Exception) result).getCause() instanceof JsonSyntaxException);
    }
}
