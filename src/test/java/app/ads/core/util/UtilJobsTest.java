/*
 * Tests static device, network, signature, URL and bitmap helpers, with the application context
 * set before each test. The class runs with the xhdpi qualifier, a density of 2, so 10 dp is
 * expected as 20 px in two places. Some tests clear static fields of DeviceUtils (deviceId, imei,
 * userAgent) to push the helpers down the path that reads or computes a value instead of returning
 * a cached one.
 */
package app.ads.core.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.telephony.TelephonyManager;

import com.miui.zeus.mimo.sdk.utils.network.AdNetType;
import com.miui.zeus.mimo.sdk.utils.network.NetState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;

import adsdk.base.lib.shared.common.app.ads.core.AppContext;
import adsdk.core.base.common.shared.net.http.NameValuePair;

/** Device, network, signature, URL parameter and bitmap helpers. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xhdpi")
public class UtilJobsTest {

    @Before
    public void setUp() {
        AppContext.appContext = RuntimeEnvironment.getApplication();
    }

    @Test
    public void deviceInfoJ21() {
        assertEquals(20, DeviceUtils.dpToPx(RuntimeEnvironment.getApplication(), 10));
        // Robolectric runs test methods on its main thread, so this is true here.
        assertTrue(DeviceUtils.isMainThread());
        // The device id is read back under the key it was written with (it comes from the MAC).
        DeviceUtils.deviceId = null;
        DeviceUtils.getAgentListLoader().putString("", "stored");
        assertEquals("stored", DeviceUtils.getOrCreateDeviceId(RuntimeEnvironment.getApplication()));
        // With the cached IMEI cleared, getImei is expected to return the same stored value as the
        // device id.
        DeviceUtils.imei = null;
        assertEquals("stored", DeviceUtils.getImei(RuntimeEnvironment.getApplication()));
        // A user agent is computed when none is known yet, and kept.
        DeviceUtils.userAgent = "";
        String ua = DeviceUtils.getUserAgent();
        assertFalse(ua == null || ua.isEmpty());
        // assertSame, not equals: the second call must return the kept instance rather than build
        // a new string.
        assertSame(ua, DeviceUtils.getUserAgent());
    }

    @Test
    public void mainProcessInTheForegroundIsTheMainProcess() {
        final Application app = RuntimeEnvironment.getApplication();
        // The caller hands back the activity manager for any service name and reports the real
        // package name, so isMainProcess sees the real process list.
        Application caller = new Application() {
            @Override
            public Object getSystemService(String name) {
                return app.getSystemService(Context.ACTIVITY_SERVICE);
            }

            @Override
            public String getPackageName() {
                return app.getPackageName();
            }
        };
        assertTrue(DeviceUtils.isMainProcess(caller));
    }

    @Test
    public void networkStateJ22() {
        // -1 maps to Wi-Fi and 0 maps to no network.
        assertSame(NetState.WIFI, Placeholder.toNetState(-1));
        assertSame(NetState.NONE, Placeholder.toNetState(0));
        // 5G, the newest type, counts as the fastest state there is
        assertSame(NetState.MN4G, Placeholder.toNetState(TelephonyManager.NETWORK_TYPE_NR));
        // The connectivity service is asked for by a hidden name, so no network is ever seen.
        assertFalse(Placeholder.isNetAllowed(RuntimeEnvironment.getApplication(), AdNetType.NETWORK_WIFI.value()));
        // With the 4G bit set alongside the Wi-Fi bit, 4G still counts as allowed.
        assertTrue(AdNetType.is4GAllowed(AdNetType.NETWORK_4G.value() | AdNetType.NETWORK_WIFI.value()));
    }

    @Test
    public void requestSignatureJ23() {
        String a = TaskExecutor.sign("app", "imei", Arrays.asList(new NameValuePair("b", "2"), new NameValuePair("a", "1")), "9");
        String b = TaskExecutor.sign("app", "imei", Arrays.asList(new NameValuePair("a", "1"), new NameValuePair("b", "2")), "9");
        // The same pairs in opposite order give the same signature, so sign must put the pairs in
        // a fixed order before combining them.
        assertEquals(a, b);
        // Dropping a pair changes the signature.
        assertFalse(a.equals(TaskExecutor.sign("app", "imei", Collections.singletonList(new NameValuePair("a", "1")), "9")));
    }

    @Test
    public void requestSignatureLeavesOutPairsWithoutValue() {
        String withNull = TaskExecutor.sign("app", "imei", Arrays.asList(new NameValuePair("a", "1"), new NameValuePair("b", null)), "9");
        // A pair whose value is null signs the same as if the pair were absent.
        assertEquals(TaskExecutor.sign("app", "imei", Collections.singletonList(new NameValuePair("a", "1")), "9"), withNull);
    }

    @Test
    public void urlParamToolsJ24() {
        // True as soon as any one listed name is present: b is, x is not.
        assertTrue(UrlParamUtils.hasAnyParam("http://h/p?a=1&b=2", Arrays.asList("x", "b")));
        // A URL without a query string gives false, and so does a non-hierarchical tel: URI.
        assertFalse(UrlParamUtils.hasAnyParam("http://h/p", Arrays.asList("a")));
        assertFalse(UrlParamUtils.hasAnyParam("tel:10086", Arrays.asList("a")));
        HashMap<String, String> map = new HashMap<>();
        map.put("a", "9");
        // The pattern around the name is a hidden string, so the bare name is replaced.
        assertEquals("http://h/p?a9=1", UrlParamUtils.replaceAllParams("http://h/p?a=1", map));
        // The URL encoding name is a hidden string, so joining fails.
        assertNull(UrlParamUtils.join(Arrays.asList(new NameValuePair("a", "1"))));
    }

    @Test
    public void bitmapOptionsJ25() {
        // RGB_565 takes 2 bytes per pixel against ARGB_8888's 4, so decoded bitmaps use half the
        // memory.
        assertSame(Bitmap.Config.RGB_565, DownloadCallback.getOptions().inPreferredConfig);
        assertEquals(20, DownloadCallback.dpToPx(RuntimeEnvironment.getApplication(), 10));
    }
}
