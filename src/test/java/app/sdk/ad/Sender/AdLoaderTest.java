/*
 * Checks AdLoader.load when the AdManager holds no native ad for the controller. In that case it
 * reports an error and has the native-ad loader fetch one from the server URL set on
 * AdLoaderFactory. Once the manager holds an ad for that controller, a second load reports an
 * event. A local server answers every request with a JSON body holding one ad entry. The factory's
 * server URL is swapped for the local one and put back in finally, so later tests see the old
 * value.
 */
package app.sdk.ad.Sender;

import static org.junit.Assert.assertEquals;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.net.InetSocketAddress;
import java.util.HashMap;

import adsdk.base.lib.shared.common.app.ads.core.AppContext;
import app.ad.splash.AdController;
import app.ads.core.sdk.impl.server.loader.AdLoaderFactory;
import app.sdk.ad.core.AdManager;

@RunWith(RobolectricTestRunner.class)
public class AdLoaderTest {

    @Test
    public void theControllersNativeAdIsLoadedAndHandedOn() throws Exception {
        AppContext.appContext = RuntimeEnvironment.getApplication();
        byte[] body = "{\"code\":0,\"adInfos\":[{\"id\":7}]}".getBytes();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        HashMap<String, String> params = new HashMap<>();
        params.put("posId", "slot");
        // The posId parameter names the ad slot the controller stands for.
        AdController controller = new AdController(params);
        String serverUrl = AdLoaderFactory.getInstance().serverUrl;
        try {
            AdLoaderFactory.getInstance().serverUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/ad";
            AdLoader.load(controller);
            assertEquals("no ad yet: an error, and the native-ad loader is asked", "error", controller.reports.get(0)[0]);
            // Polls up to 100 rounds of 50 ms, about 5 seconds, running the main looper each round
            // so work posted there can store the ad.
            for (int i = 0; i < 100 && !AdManager.getInstance().nativeAds.containsKey(controller); i++) {
                Thread.sleep(50);
                Shadows.shadowOf(Looper.getMainLooper()).idle();
            }
        } finally {
            server.stop(0);
            AdLoaderFactory.getInstance().serverUrl = serverUrl;
        }
        AdLoader.load(controller);
        // the loaded ad has no picture and no bitmap: that is reported as an event, no longer an error
        assertEquals(2, controller.reports.size());
        assertEquals("event", controller.reports.get(1)[0]);
    }
}
