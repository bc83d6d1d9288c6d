/*
 * Robolectric tests that NetworkUtils reports no usable network and that HttpClient's calls return
 * without reaching a local JDK HttpServer, whose handler counts every request it receives.
 */
package com.xiaomi.onetrack.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;
import com.xiaomi.onetrack.OneTrack;
import com.xiaomi.onetrack.context.AppContextHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicInteger;

/** The network state and the HTTP client. */
@RunWith(RobolectricTestRunner.class)
public class NetworkTest {

    /** The connectivity service's name was lost: the state reads as unknown and offline. */
    @Test
    public void networkStateReadsUnknown() {
        AppContextHolder.init(RuntimeEnvironment.getApplication(), "app");
        assertFalse(NetworkUtils.isNetworkAvailable());
        assertEquals(OneTrack.NetType.UNKNOWN, NetworkUtils.getNetworkType(RuntimeEnvironment.getApplication()));
    }

    /** The HTTP method names were lost: every request fails before it connects. */
    @Test
    public void requestsFailBeforeConnecting() throws Exception {
        AppContextHolder.init(RuntimeEnvironment.getApplication(), "app");
        AtomicInteger hits = new AtomicInteger();
        // Port 0 lets the system choose a free port, which is read back through getAddress;
        // backlog 0 takes the system default.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            hits.incrementAndGet();
            // A length of -1 sends the 200 with no body.
            ex.sendResponseHeaders(200, -1);
            ex.close();
        });
        server.start();
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/u";
        try {
            assertNull(HttpClient.get(url));
            assertNull(HttpClient.postForm(url, Collections.singletonMap("k", "v"), false));
            assertNull(HttpClient.postBytes(url, new byte[]{1}));
            assertTrue(HttpClient.isUrlReachable(url));
            // isUrlReachable answers true even for an empty URL while the hit count stays zero, so
            // true does not show that a request was made.
            assertTrue(HttpClient.isUrlReachable(""));
            assertEquals(0, hits.get());
            assertThrows(RuntimeException.class, () -> HttpClient.signParams(Collections.singletonMap("k", "v")));
        } finally {
            // Runs even when an assertion fails, and stops at once (delay 0) so the port is
            // released.
            server.stop(0);
        }
    }
}
