/*
 * Checks two HTTP pieces under Robolectric: ActivityTracker.execute against a local HttpServer,
 * and the abstract ApiResponse, whose constructor parses the body as JSON and hands it to the
 * subclass's parse. The server test counts hits to show whether a request ever left the client.
 * The ApiResponse test uses anonymous subclasses to capture what parse receives, and expects a
 * JSONException when the body is not JSON.
 */
package AppConfig.Placeholder.Placeholder.Placeholder.Placeholder.loader.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.miui.zeus.mimo.sdk.server.http.HttpRequest;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicInteger;

/** The HTTP executor and the API response base. */
@RunWith(RobolectricTestRunner.class)
public class HttpExecutorTest {
    // The request method is a hidden string (""): HttpURLConnection refuses it, so execute answers
    // null and the server is never reached.
    @Test
    public void executeAgainstALocalServer() throws Exception {
        AtomicInteger hits = new AtomicInteger();
        // Port 0 lets the system choose a free port, which is read back through getAddress to
        // build the request URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            hits.incrementAndGet();
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        try {
            HttpRequest request = HttpRequest.create("http://127.0.0.1:" + server.getAddress().getPort() + "/a");
            assertNull(new ActivityTracker().execute(request));
            // Zero hits shows execute returned null without any request reaching the server.
            assertEquals(0, hits.get());
        } finally {
            server.stop(0);
        }
    }

    // The field names are hidden strings: the code reads as -1, so no answer is "ok".
    @Test
    public void apiResponseParsesTheBodyAndRejectsBadJson() throws Exception {
        final JSONObject[] parsed = new JSONObject[1];
        // parse runs inside the constructor, so parsed[0] is already set when construction
        // returns.
        ApiResponse response = new ApiResponse("{\"code\":0,\"a\":1}") {
            public void parse(JSONObject res) { parsed[0] = res; }
            public boolean isValid() { return true; }
        };
        assertEquals(1, parsed[0].getInt("a"));
        assertFalse(response.isOk());
        assertEquals(-1, response.code);
        try {
            new ApiResponse("not json") {
                public void parse(JSONObject res) { }
                public boolean isValid() { return false; }
            };
            // Reached only if the constructor accepted the bad body; the expected JSONException
            // skips it.
            throw new AssertionError("bad json accepted");
        } catch (JSONException expected) {
        }
    }
}
