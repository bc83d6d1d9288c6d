/*
 * Runs the native ad loader against a local JDK HttpServer, so its request, JSON parsing and
 * callback path are real. load points AdLoaderFactory's server URL at that server and starts a
 * load. It then polls until the listener has stored either a result or an error code, and stops
 * the server. A second test checks two small helpers: a stored agent list, and a service
 * connection that keeps the binder it receives.
 */
package app.ads.core.sdk.impl.ad.nativead;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.IBinder;
import android.os.Binder;
import android.os.Looper;

import com.miui.zeus.mimo.sdk.NativeAd;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.net.InetSocketAddress;

import adsdk.base.lib.shared.common.app.ads.core.AppContext;
import app.ads.core.sdk.impl.common.util.AppContextHolder;
import app.ads.core.sdk.impl.common.util.Placeholder;
import app.ads.core.sdk.impl.server.loader.AdLoaderFactory;

/** The native ad loader facade and its helpers. */
@RunWith(RobolectricTestRunner.class)
public class NativeLoaderTest {

    private Object load(String body) throws Exception {
        // Port 0 lets the OS pick a free port, which is read back through getAddress below.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            // The declared length must match the bytes written, and body.length() equals the byte
            // count only because the bodies here are ASCII.
            ex.sendResponseHeaders(200, body.length());
            ex.getResponseBody().write(body.getBytes());
            ex.close();
        });
        server.start();
        final Object[] out = new Object[1];
        try {
            // The "/" context matches every path, so "/ad" is served by the handler above.
            AdLoaderFactory.getInstance().serverUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/ad";
            new TaskExecutor().load("slot", new NativeAd.NativeAdLoadListener() {
                public void onAdLoadFailed(int code, String msg) { out[0] = code; }
                public void onAdLoadSuccess(Object result) { out[0] = result; }
            });
            // Up to 100 rounds of 50 ms, about five seconds, draining the main looper each round
            // in case the listener is called through it.
            for (int i = 0; i < 100 && out[0] == null; i++) {
                Thread.sleep(50);
                Shadows.shadowOf(Looper.getMainLooper()).idle();
            }
        } finally {
            // Stopped in finally, so a failed load does not leave the port bound.
            server.stop(0);
        }
        return out[0];
    }

    @Test
    public void nativeLoaderFacadeJ26() throws Exception {
        AppContext.appContext = RuntimeEnvironment.getApplication();
        // An ad with id 5 in adInfos comes back as a result whose ad info has that id.
        NativeAdResult result = (NativeAdResult) load("{\"code\":0,\"adInfos\":[{\"id\":5}]}");
        assertEquals(5, result.getAdInfo().getId());
        // No ad and no server code: the failure carries the HTTP status.
        assertEquals(200, load("{\"code\":0,\"adInfos\":[]}"));
    }

    @Test
    public void helpersJ27() throws Exception {
        AppContext.appContext = RuntimeEnvironment.getApplication();
        Placeholder.load("mimo");
        // What load stores is exactly what getAgentList returns.
        assertEquals("mimo", Placeholder.getAgentList());
        AppContextHolder connection = new AppContextHolder();
        IBinder binder = new Binder();
        // The component name is null here; only the binder matters, and takeBinder must return
        // that same object.
        connection.onServiceConnected(null, binder);
        assertTrue(binder == connection.takeBinder());
    }
}
