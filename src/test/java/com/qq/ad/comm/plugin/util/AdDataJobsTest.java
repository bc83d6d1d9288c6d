/*
 * Unit-tests ad-data helpers under Robolectric: the check chain on a loaded ad, the request types
 * taken from an ad and the config, parsing ad JSON into models, and parsing and filtering an ad
 * list with its error codes. It also covers expiry deadlines and a saved JSON value. Each test
 * sets the SDK config first through config(), which re-initialises the shared SdkContext
 * singleton. Several tests also reset static state, such as the show count, the lowEnd flag and
 * the error-code list, so values left by other tests do not reach their assertions.
 */
package com.qq.ad.comm.plugin.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.util.Pair;

import com.qq.e.comm.plugin.ad.AdPlacement;
import com.qq.e.comm.plugin.ad.ReportListener;
import com.qq.e.comm.plugin.core.SdkContext;
import com.qq.e.comm.plugin.data.AdData;
import com.qq.e.comm.plugin.data.AdSpec;
import com.qq.e.comm.plugin.entity.AppInfo;
import com.qq.e.comm.plugin.manager.PluginManager;
import com.qq.e.comm.plugin.model.AdDetail;
import com.qq.e.comm.plugin.report.ErrorReporter;
import com.qq.e.comm.plugin.stat.AdInfo;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Deque;
import java.util.List;

/** Checks on a loaded ad, request types, ad JSON, ad-list filter and expiry. */
@RunWith(RobolectricTestRunner.class)
public class AdDataJobsTest {

    /**
     * Re-initialises the shared SdkContext with the application and a one-entry config, or an
     * empty config when value is null. The tests call it before code that reads settings because
     * SdkContext is one singleton for the whole run.
     */
    private static void config(Object value) throws Exception {
        // Every hidden setting name reads as "", so one entry sets them all.
        SdkContext.getInstance().init(RuntimeEnvironment.getApplication(),
                value == null ? new JSONObject() : new JSONObject().put("", value));
    }

    /**
     * Builds a minimal ad at position pos1 with a fresh AdSpec holding the given report URL and
     * sourceType 1. Passing null gives an ad whose spec has no report URL.
     */
    private static AdData ad(String reportUrl) {
        AdData data = new AdData();
        data.posId = "pos1";
        data.spec = new AdSpec();
        data.spec.reportUrl = reportUrl;
        data.sourceType = 1;
        return data;
    }

    @Test
    public void j7CheckChainOnLoadedAd() throws Exception {
        config(null);
        // With an empty config a report URL is enough to pass; a null report URL, or a null spec,
        // fails rather than throwing.
        assertTrue(AdCheckChain.checkAll(ad("http://127.0.0.1/r")));
        assertFalse(AdCheckChain.checkAll(ad(null)));
        AdData noSpec = ad(null);
        noSpec.spec = null;
        assertFalse(AdCheckChain.checkAll(noSpec));
        // With the setting at 1 and spec.minCount 1, the ad passes only once the global show count
        // reaches 1. The count is set back to 0 at the end because the statistics object is
        // shared.
        config(1);
        AdData counted = ad("http://127.0.0.1/r");
        counted.spec.minCount = 1;
        PluginManager.getInstance().getStatistics().showCount = 0;
        assertFalse(AdCheckChain.checkAll(counted));
        PluginManager.getInstance().getStatistics().showCount = 1;
        assertTrue(AdCheckChain.checkAll(counted));
        PluginManager.getInstance().getStatistics().showCount = 0;
    }

    @Test
    public void j8RequestTypesFromChecksAndConfig() throws Exception {
        AdData data = ad("http://127.0.0.1/r");
        // extras is a JSON string whose single entry is itself a JSON string holding {"a":1}, so
        // two levels of encoded JSON have to be parsed.
        data.extras = new JSONObject().put("", new JSONObject().put("", "{\"a\":1}").toString()).toString();
        config(3);
        // pop takes from the head of the deque, so the expected order is 3 first, then 10.
        Deque<Integer> types = AdRequestUtil.getRequestTypes(data);
        assertEquals(3, (int) types.pop());
        assertEquals(10, (int) types.pop());
        config(null);
        // With an empty config only type 10 is left.
        assertEquals(List.of(10), List.copyOf(AdRequestUtil.getRequestTypes(data)));
        data.extras = null;
        data.spec.reportUrl = "http://127.0.0.1/r";
        config(null);
        // Resets the static lowEnd value to null so this run does not reuse what an earlier test
        // left there.
        DeviceUtil2.lowEnd = null;
        // without extras the flag follows the config (enabled by default) and the device; with both
        // checks passed, a request count other than 2 or 3 asks for no second type
        assertEquals(List.of(10), List.copyOf(AdRequestUtil.getRequestTypes(data)));
        // Under the empty config, an empty first argument with pos1 is not a single-count case.
        assertFalse(AdRequestUtil.isSingleCount("", "pos1"));
    }

    @Test
    public void j11AdJsonParsedIntoModels() throws Exception {
        // The single entry is expected to fill both appName and developer with "Game".
        AppInfo app = AdJsonParser.parseAppInfo(new JSONObject().put("", "Game"));
        assertEquals("Game", app.appName);
        assertEquals("Game", app.developer);
        AdDetail detail = AdConfigUtil.parseAdDetail(new JSONObject().put("", "t"));
        assertNotNull(detail);
        assertEquals("t", detail.label);
        // An object with no entries gives null rather than an empty detail.
        assertNull(AdConfigUtil.parseAdDetail(new JSONObject()));
        // The test expects 12 to mark a download ad and 38 an APK ad; parsing 5 leaves apkStatus
        // at 0.
        assertTrue(AdJsonParser.isDownloadAd(new JSONObject().put("", 12)));
        assertTrue(AdJsonParser.isApkAd(new JSONObject().put("", 38)));
        assertEquals(0, AdJsonParser.parseAdInfo(new JSONObject().put("", 5)).apkStatus);
    }

    @Test
    public void j12AdListParsedFilteredAndExpired() throws Exception {
        config(null);
        // Clears the static error-code list so the exact list asserted below holds only this
        // test's codes.
        ErrorReporter.CODES.clear();
        JSONArray ads = new JSONArray().put(new JSONObject().put("", 12)).put(new JSONObject().put("", 25));
        // The response nests the two-ad array under the key pos1 inside an outer object.
        JSONObject response = new JSONObject().put("", new JSONObject().put("pos1", new JSONObject().put("", ads)));
        Pair<JSONArray, Pair<Integer, Integer>> parsed = PluginUtil.parseAdList(response, "pos1", new AdInfo(), false);
        // A matching position yields code 2000 and both ads. An unknown position yields 2003, and
        // a response without the nesting yields 2001.
        assertEquals(2000, (int) parsed.second.second);
        assertEquals(2, parsed.first.length());
        assertEquals(2003, (int) PluginUtil.parseAdList(response, "other", new AdInfo(), false).second.second);
        assertEquals(2001, (int) PluginUtil.parseAdList(new JSONObject().put("", 7), "pos1", new AdInfo(), false).second.second);
        // Across the three parses exactly two error codes are recorded, 5004 then 7, in that
        // order.
        assertEquals(List.of(5004, 7), ErrorReporter.CODES);

        // A minimal listener that reports pos1 as its position and SPLASH as its placement.
        ReportListener listener = new ReportListener() {
            public String getPosId() {
                return "pos1";
            }

            public AdPlacement getPlacement() {
                return AdPlacement.SPLASH;
            }
        };
        boolean[] auto = new boolean[2];
        // With a two-slot flag array both ads are kept, while the one-slot array below gives an
        // empty list, so the array's length alone changes the result.
        List<JSONObject> kept = PluginUtil.filterAds(parsed.first, listener, "msg", auto);
        assertEquals(2, kept.size());
        assertTrue(PluginUtil.filterAds(parsed.first, listener, "msg", new boolean[1]).isEmpty());

        com.qq.e.comm.plugin.model.AdData model = new com.qq.e.comm.plugin.model.AdData();
        model.placementType = AdPlacement.REWARDVIDEOAD;
        // Robolectric's clock does not move unless the test moves it, so this now still equals the
        // time the code reads.
        long now = SystemClock.elapsedRealtime();
        // With no timeoutMinutes set, a reward-video ad gets now plus 1560 × 60000 ms = 93,600,000
        // ms (26 hours). With timeoutMinutes 30 the deadline is now plus 1,800,000 ms.
        assertEquals(now + 1560 * 60_000L, PluginUtil.getTimeoutMillis(model));
        model.timeoutMinutes = 30;
        assertEquals(now + 30 * 60_000L, PluginUtil.getTimeoutMillis(model));
        // A deadline after now has not expired and one before now has; 0 counts as no deadline
        // rather than as long past.
        assertFalse(PluginUtil.isTimeExpired(now + 1));
        assertTrue(PluginUtil.isTimeExpired(now - 1));
        assertFalse(PluginUtil.isTimeExpired(0));

        config(1);
        // With the setting at 1, a value saved through the application context is read back
        // unchanged.
        PluginUtil.saveJsonValue(new JSONObject().put("", "kept"), RuntimeEnvironment.getApplication());
        assertEquals("kept", PluginUtil.readSavedValue(RuntimeEnvironment.getApplication()));
    }
}
