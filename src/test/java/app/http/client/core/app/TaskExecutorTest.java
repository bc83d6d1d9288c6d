/*
 * Runs the HTTP client against a JDK HttpServer on a free loopback port and checks its synchronous
 * calls, its asynchronous get and the codes it reports on failure. The server echoes "echo:" plus
 * the request body, answers 404 for /missing and 200 otherwise, and logs each method and URI into
 * seen. Each test gets its own server from start and stop.
 */
package app.http.client.core.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** The HTTP client, against a server on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class TaskExecutorTest {
    private HttpServer server;
    private String base;
    /**
     * A CopyOnWriteArrayList, because the server's handler thread appends while the test thread
     * reads.
     */
    private final List<String> seen = new CopyOnWriteArrayList<>();

    @Before
    public void start() throws Exception {
        // Port 0 lets the system choose a free port; base is built from the port actually bound.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = exchange.getRequestBody()) {
                byte[] buf = new byte[1024];
                // read returns -1 at end of stream, so the loop stops there.
                for (int n; (n = in.read(buf)) > 0; ) {
                    body.write(buf, 0, n);
                }
            }
            seen.add(exchange.getRequestMethod() + " " + exchange.getRequestURI());
            byte[] answer = ("echo:" + body).getBytes("UTF-8");
            // The content length sent is the echoed answer's byte count, so the client reads
            // exactly that much.
            exchange.sendResponseHeaders(exchange.getRequestURI().getPath().equals("/missing") ? 404 : 200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stop() {
        server.stop(0);
    }

    @Test
    public void httpClientJ33() throws Exception {
        TaskExecutor client = TaskExecutor.getInstance();
        DownloadCallback fetched = client.fetch(base + "/cfg");
        assertEquals(200, fetched.getCode());
        // A GET sends no body, so the echo is just the prefix, and getName holds the response
        // text.
        assertEquals("echo:", fetched.getName());

        DownloadCallback posted = client.postString(base + "/post", "{\"a\":1}");
        assertEquals("echo:{\"a\":1}", posted.getName());
        // put goes out as a PUT and keeps the answer as bytes.
        DownloadCallback put = client.put(base + "/put", "x".getBytes("UTF-8"));
        // getData holds the response body as bytes.
        assertArrayEquals("echo:x".getBytes("UTF-8"), put.getData());
        assertEquals(404, client.fetch(base + "/missing").getCode());
        // The query separators are hidden (""), so parameters run on into the path.
        client.postForm(base + "/q", java.util.Collections.singletonMap("k", "v"));

        // The latch lets the test wait for the callback, which runs off the test thread; the
        // one-slot array carries the result out of the lambda.
        CountDownLatch done = new CountDownLatch(1);
        DownloadCallback[] async = new DownloadCallback[1];
        client.get(base + "/async", null, result -> {
            async[0] = result;
            done.countDown();
        }, "tag");
        assertTrue(done.await(10, TimeUnit.SECONDS));
        assertEquals(200, async[0].getCode());
        // The log's order matches the call order because each synchronous call returns before the
        // next starts and the asynchronous one is awaited. The postForm call appears here as GET
        // /qkv.
        assertEquals("[GET /cfg, POST /post, PUT /put, GET /missing, GET /qkv, GET /async]", seen.toString());
    }

    @Test
    public void failuresKeepTheirCodes() throws Exception {
        // Stopping the server before any call makes every connection fail.
        server.stop(0);
        TaskExecutor client = TaskExecutor.getInstance();
        // A failed synchronous call keeps the default code; a failed asynchronous one reports -1.
        assertEquals(500, client.fetch(base + "/gone").getCode());
        CountDownLatch done = new CountDownLatch(1);
        int[] code = new int[1];
        client.get(base + "/gone", null, result -> {
            code[0] = result.getCode();
            done.countDown();
        }, null);
        assertTrue(done.await(10, TimeUnit.SECONDS));
        assertEquals(-1, code[0]);
    }
}
