/*
 * Runs FakeManager.initNetMgr against a local HTTP server that answers every path with a
 * closed-status notice. It checks the request path and channel query and that the notice message
 * is toasted. It then checks that, once the main looper has been advanced three seconds, the
 * notice URL has been opened and the process killed.
 */
package celb.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.Process;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

/** The remote notice and kill switch, against a local server. */
@RunWith(RobolectricTestRunner.class)
public class FakeManagerTest {

    @Test
    public void noticeShowsItsMessageThenOpensItsUrlAndExits() throws Exception {
        // A one-element array lets the handler lambda, which runs on the server's thread, pass the
        // request URI back to the test.
        final String[] asked = new String[1];
        // Port 0 lets the system pick a free port, which is read back through getAddress() to
        // build the app id.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            asked[0] = exchange.getRequestURI().toString();
            // the plugin-data key is hidden and reads ""
            byte[] body = "{\"code\":0,\"msg\":\"\",\"\":{\"status\":0,\"msg\":\"closed\",\"url\":\"http://127.0.0.1/new\"}}"
                    .getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        try {
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            // the base URL is hidden (""), so the app id carries the server's address
            FakeManager.initNetMgr("http://127.0.0.1:" + server.getAddress().getPort() + "/app1", "ch1", activity);
            // The request runs off the main thread, so the loop polls up to 200 times at 25 ms,
            // about five seconds, and idles the main looper each time until a toast appears.
            for (int i = 0; i < 200 && ShadowToast.getTextOfLatestToast() == null; i++) {
                Thread.sleep(25);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals("closed", ShadowToast.getTextOfLatestToast());
            // The URI is passed as the assertion message, so a failure shows the request that was
            // actually made.
            assertTrue(asked[0], asked[0].startsWith("/app1.json?") && asked[0].contains("channel_id=ch1"));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            assertEquals("http://127.0.0.1/new", shadowOf(activity).getNextStartedActivity().getDataString());
            assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        } finally {
            server.stop(0);
        }
    }
}
