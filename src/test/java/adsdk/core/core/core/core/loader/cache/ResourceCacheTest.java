/*
 * Starts a local HTTP server that answers /img with three bytes and points a ResourceCache, backed
 * by a DiskIndex in a temporary folder, at it. Downloads finish off the test thread, so a listener
 * pushes "ok" or "fail" plus the url into a blocking queue, and the test waits up to five seconds
 * for each result. It checks that resolve gives null before a load, a file holding the served
 * bytes after success, and null after a failed load.
 */
package adsdk.core.core.core.core.loader.cache;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.sun.net.httpserver.HttpServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import adsdk.base.lib.shared.common.app.ads.core.AppContext;

/** The asset cache downloads a url once and tells success and failure apart. */
@RunWith(RobolectricTestRunner.class)
public class ResourceCacheTest {
    /**
     * TemporaryFolder gives each run a fresh directory, and JUnit deletes it after the test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void downloadsAndResolvesAndReportsFailures() throws Exception {
        AppContext.init(RuntimeEnvironment.getApplication());
        // Port 0 lets the system pick a free port, which getAddress reads back to build the base
        // url; a backlog of 0 uses the system default.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/img", exchange -> {
            // The declared length 3 matches the three bytes written, so the client reads a
            // complete body.
            exchange.sendResponseHeaders(200, 3);
            exchange.getResponseBody().write(new byte[]{1, 2, 3});
            exchange.close();
        });
        server.start();
        try {
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            ResourceCache cache = new ResourceCache(new DiskIndex(tmp.newFolder()), new ResourceDownloader());
            LinkedBlockingQueue<String> results = new LinkedBlockingQueue<>();
            cache.addListener(new ResourceCache.DownloadListener() {
                public void onSuccess(String url) { results.add("ok " + url); }
                public void onFailure(String url) { results.add("fail " + url); }
            });
            // No load has run yet, so the url has no local file.
            assertNull(cache.resolve(base + "/img", false));
            cache.load(base + "/img", false);
            assertEquals("ok " + base + "/img", results.poll(5, TimeUnit.SECONDS));
            // resolve turns the downloaded url into a file path whose content must be exactly the
            // served bytes.
            assertArrayEquals(new byte[]{1, 2, 3}, Files.readAllBytes(Paths.get(cache.resolve(base + "/img", false))));

            // The server has no context for /missing, so HttpServer answers 404 and the cache
            // reports a failure.
            cache.load(base + "/missing", false);
            assertEquals("fail " + base + "/missing", results.poll(5, TimeUnit.SECONDS));
            assertNull(cache.resolve(base + "/missing", false));
        } finally {
            // Stopping in finally frees the port even when an assertion above throws.
            server.stop(0);
        }
    }
}
