/*
 * Downloads a four-byte body from a local HttpServer through the install registry and records the
 * listener's download events. Either terminal callback releases the CountDownLatch, so the test
 * waits at most ten seconds. It then checks the event order, the size of the saved file, and that
 * asking again for the same ad returns the same task.
 */
package app.ads.install;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import adsdk.base.lib.shared.common.app.ads.core.AppContext;

/** The download-and-install registry. */
@RunWith(RobolectricTestRunner.class)
public class InstallRegistryTest {

    @Test
    public void downloadAndInstallJ28() throws Exception {
        AppContext.appContext = RuntimeEnvironment.getApplication();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            // 4 is the byte length of "APK!", so the response goes out with a fixed
            // Content-Length.
            ex.sendResponseHeaders(200, 4);
            ex.getResponseBody().write("APK!".getBytes());
            ex.close();
        });
        server.start();
        final StringBuilder events = new StringBuilder();
        final CountDownLatch done = new CountDownLatch(1);
        // Only the download callbacks record anything; the install and progress hooks are left
        // empty.
        TaskExecutor listener = new TaskExecutor() {
            public void onPrepare() { }
            public void onProgress(int p) { }
            public void onInstallStart() { }
            public void onInstallSuccess() { }
            // Each progress value is followed by a space, and for this tiny body a single 100 is
            // expected.
            public void onDownloadProgress(DownloadCallback c, int progress) { events.append(progress).append(' '); }
            // Both terminal callbacks count the latch down, so an error also ends the wait and the
            // string check then shows "error".
            public void onDownloadError(DownloadCallback c, int error) { events.append("error"); done.countDown(); }
            public void onDownloadSuccess(DownloadCallback c) { events.append("done"); done.countDown(); }
            public void onDownloadStart(DownloadCallback c) { events.append("start "); }
            public void onDownloadMessage(DownloadCallback c, String message) { }
        };
        BaseAdInfo ad = new BaseAdInfo();
        ad.actionUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/app.apk";
        ad.packageName = "com.example.app";
        try {
            DownloadCallback task = AppContextHolder.getInstance().obtain(RuntimeEnvironment.getApplication(), ad, listener);
            // await returns false on timeout, which fails the test instead of leaving it hanging.
            assertTrue(done.await(10, TimeUnit.SECONDS));
            assertEquals("start 100 done", events.toString());
            // The file on disk holds exactly the four bytes that were sent.
            assertEquals(4, task.apkFile.length());
            // The same ad gets the same task, which does not download again.
            assertSame(task, AppContextHolder.getInstance().obtain(RuntimeEnvironment.getApplication(), ad, listener));
        } finally {
            // Releases the port whether or not the assertions pass.
            server.stop(0);
        }
    }
}
