/*
 * Tests the file downloader against local servers. download(url, path, false, false) queues work
 * on the downloader's executor. states maps each URL to 1 after success or -1 after failure, and
 * pendingUrls is empty once all work has finished. The tests wait by shutting the executor down
 * and awaiting termination, which lets queued tasks finish before the checks.
 */
package app.sdk.sdk.sdk.sdk.loader.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    @Test
    public void fileDownloader() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Only /f is served, so /missing and /none get the server's 404.
        server.createContext("/f", ex -> {
            byte[] body = "file-body".getBytes();
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        try {
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            File out = File.createTempFile("download", ".bin");
            BaseActivity downloader = new BaseActivity(RuntimeEnvironment.getApplication());
            downloader.download(base + "/f", out.getPath(), false, false);
            downloader.download(base + "/missing", out.getPath() + "2", false, false);
            downloader.download(base + "/none", "", false, false);
            // shutdown still runs every task already submitted; awaitTermination waits up to 20
            // seconds for them.
            downloader.executor.shutdown();
            downloader.executor.awaitTermination(20, TimeUnit.SECONDS);
            assertEquals("file-body", new String(Files.readAllBytes(out.toPath())));
            // /f succeeded and wrote its body to the file, while /missing failed on the 404.
            assertEquals(Integer.valueOf(1), downloader.states.get(base + "/f"));
            assertEquals(Integer.valueOf(-1), downloader.states.get(base + "/missing"));
            assertEquals("an empty path is not downloaded", null, downloader.states.get(base + "/none"));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void aFailedDownloadCanBeStartedAgain() throws Exception {
        // A one-slot array lets the handler lambda count requests: the first is answered 503 and
        // every later one 200.
        int[] calls = new int[1];
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/f", ex -> {
            byte[] body = "file-body".getBytes();
            ex.sendResponseHeaders(calls[0]++ == 0 ? 503 : 200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/f";
            File out = File.createTempFile("download", ".bin");
            BaseActivity downloader = new BaseActivity(RuntimeEnvironment.getApplication());
            downloader.download(url, out.getPath(), false, false);
            // Polls up to 200 rounds of 50 ms, about 10 seconds, for the first result, because the
            // executor must stay open for the second download.
            for (int i = 0; i < 200 && downloader.states.get(url) == null; i++) {
                Thread.sleep(50);
            }
            assertEquals(Integer.valueOf(-1), downloader.states.get(url));
            // A URL marked failed is accepted again, and this time it succeeds and overwrites the
            // state with 1.
            downloader.download(url, out.getPath(), false, false);
            downloader.executor.shutdown();
            downloader.executor.awaitTermination(20, TimeUnit.SECONDS);
            assertEquals(Integer.valueOf(1), downloader.states.get(url));
            assertEquals("file-body", new String(Files.readAllBytes(out.toPath())));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void downloadsStartedWhileOthersFinishLeaveNoneMarkedPending() throws Exception {
        // A backlog of 50 lets many connections wait while the handler is busy.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 50);
        server.createContext("/", ex -> {
            // A length of -1 sends no body, so each download writes an empty file.
            ex.sendResponseHeaders(200, -1);
            ex.close();
        });
        server.start();
        File dir = Files.createTempDirectory("downloads").toFile();
        try {
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            BaseActivity downloader = new BaseActivity(RuntimeEnvironment.getApplication());
            // 10000 distinct URLs and files are queued at once, so new downloads start while
            // earlier ones finish. Afterwards every URL has a state and none is left pending.
            for (int i = 0; i < 10000; i++) {
                downloader.download(base + "/f" + i, new File(dir, "f" + i).getPath(), false, false);
            }
            downloader.executor.shutdown();
            downloader.executor.awaitTermination(60, TimeUnit.SECONDS);
            assertEquals(10000, downloader.states.size());
            assertTrue(downloader.pendingUrls.isEmpty());
        } finally {
            server.stop(0);
            // Deletes the downloaded files first, because a directory must be empty before it can
            // be deleted.
            for (File f : dir.listFiles()) {
                f.delete();
            }
            dir.delete();
        }
    }
}
